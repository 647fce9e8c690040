/*
 * Implements the list binding with the same pattern as the sub-tab list binding, plus one view
 * that is found only by id. The constructor maps four slots, registers the included list binding
 * as contained and as observed field 0, then invalidates. Invalidation, pending checks and the
 * lifecycle owner are forwarded to the child, and each pass does nothing but rebind the child, so
 * only this outer binding needs driving.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.BR;

public class FragmentLearnListBindingImpl extends FragmentLearnListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 the root, 1 the refresh layout, 2 the included list binding inside slot 1,
        // 3 the msv frame.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_learn_list"},
            new int[] {2},
            new int[] {com.quamemex.fq.main.R.layout.layout_learn_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // msv has an id but no expression, so it is placed in slot 3 by id.
        sViewsWithIds.put(com.quamemex.fq.main.R.id.msv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLearnListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLearnListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1: the included binding is observed as field 0.
        super(bindingComponent, root, 1
            , (com.quamemex.fq.main.databinding.LayoutLearnListBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        // Routes the child's rebind requests through this binding.
        setContainedBinding(this.layoutList);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tag-located views are cleared; msv was found by id.
        this.srl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x2, the full-refresh bit; 0x1 is set when the child reports a
                // change.
                mDirtyFlags = 0x2L;
        }
        layoutList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as handled while storing nothing; the layout has no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same lifecycle owner.
        layoutList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutList((com.quamemex.fq.main.databinding.LayoutLearnListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutList(com.quamemex.fq.main.databinding.LayoutLearnListBinding LayoutList, int fieldId) {
        // Only BR._all marks the child dirty; other property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits unread; every pass just rebinds the child.
            mDirtyFlags = 0;
        }
        // Executes the child's pending bindings synchronously within this pass.
        executeBindingsOn(layoutList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutList
        flag 1 (0x2L): null
    flag mapping end*/
}
