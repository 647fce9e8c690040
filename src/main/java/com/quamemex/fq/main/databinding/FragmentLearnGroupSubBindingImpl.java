/*
 * Implements the sub-tab list binding, which has no variables of its own and mainly keeps the
 * included list binding in step with it. The constructor maps three slots, registers the included
 * binding as contained and as observed field 0, and schedules a first pass. Invalidation,
 * pending-work checks, the lifecycle owner and executeBindings all forward to layoutList, so
 * callers only need to drive this outer binding.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.BR;

public class FragmentLearnGroupSubBindingImpl extends FragmentLearnGroupSubBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 the root, 1 the refresh layout, 2 the binding for layout_learn_list,
        // which is included inside slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"layout_learn_list"},
            new int[] {2},
            new int[] {com.quamemex.fq.main.R.layout.layout_learn_list});
        // No view is found by id alone; every mapped view is either tagged or included.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLearnGroupSubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLearnGroupSubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included binding is observed as field 0, which routes its
        // change reports to onFieldChange.
        super(bindingComponent, root, 1
            , (com.quamemex.fq.main.databinding.LayoutLearnListBinding) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        // Makes the child's rebind requests go through this binding instead of being scheduled on
        // their own.
        setContainedBinding(this.layoutList);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.srl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full refresh also reaches the included views.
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
        // Work pending in the child counts as pending here, because this binding's pass is what
        // runs it.
        if (layoutList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as handled without storing anything, since the layout declares no
        // variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child observes with the same lifecycle owner.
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
        // Only a whole-binding change (BR._all) marks the child dirty; a specific property id
        // returns false and triggers nothing here.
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
            // Clears every bit without reading them, because each pass does the same single thing.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings synchronously, inside this pass.
        executeBindingsOn(layoutList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutList
        flag 1 (0x2L): null
    flag mapping end*/
}
