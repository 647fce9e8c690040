/*
 * Finds the views of the confirm layout in an inflated hierarchy, passes them to the abstract
 * binding, and keeps the binding of the included history layout in step with this one. The
 * constructor maps views into a seven-slot array, registers the included binding as observed slot
 * 0, and calls invalidateAll to schedule the first pass. A change reported by the included binding
 * sets bit 0x1 of mDirtyFlags. executeBindings clears the flags and only runs the included
 * binding's pending work, because this layout binds no expressions of its own.
 */
package com.quamemex.fq.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.BR;
import com.quamemex.fq.question.R;

public class ActivityClearRecordConfirmBindingImpl extends ActivityClearRecordConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the inner LinearLayout, hosts the include, and its binding is stored in slot 2.
        // A size of 7 covers slots 0 through 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_que_clear_record_history"},
            new int[] {2},
            new int[] { R.layout.layout_que_clear_record_history});
        // Views that have an id but no expressions are located by id and put in slots 3 to 6; for
        // example, tvTip goes to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool, 3);
        sViewsWithIds.put(R.id.msv, 4);
        sViewsWithIds.put(R.id.tvTip, 5);
        sViewsWithIds.put(R.id.tvConfirm, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityClearRecordConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the array that the private constructor below reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityClearRecordConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 reserves the one observed slot that the included binding takes below.
        super(bindingComponent, root, 1
            , (com.quamemex.fq.question.databinding.LayoutQueClearRecordHistoryBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Registers inLayout as observed slot 0, so its changes reach onFieldChange and it is
        // rebound together with this binding.
        setContainedBinding(this.inLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which maps to no field and marks a full rebind; it replaces the
                // all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, because executeBindings here only forwards
        // work to it.
        inLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, the included binding, so any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeInLayout((com.quamemex.fq.question.databinding.LayoutQueClearRecordHistoryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInLayout(com.quamemex.fq.question.databinding.LayoutQueClearRecordHistoryBinding InLayout, int fieldId) {
        // Only a change of all fields (BR._all) sets bit 0x1 and returns true, which lets the base
        // class schedule a rebind. Changes to single fields return false.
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
            // The flags are cleared under the lock before the work starts, so a change that
            // arrives during the pass sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
