/*
 * Locates the views of the history details layout, passes them to the abstract binding, and ties
 * the lifecycle and rebind cycle of the included history layout to this binding. Mapping fills six
 * slots. The included binding becomes observed slot 0, and invalidateAll at the end of the
 * constructor schedules the first pass. When the included binding reports that all of its fields
 * changed, bit 0x1 is set. executeBindings clears the flags and forwards only to the included
 * binding, since nothing here is bound from expressions.
 */
package com.quamemex.fq.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.BR;
import com.quamemex.fq.question.R;

public class ActivityClearRecordHistoryDetailsBindingImpl extends ActivityClearRecordHistoryDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the LinearLayout in slot 1, and its binding is stored in slot 2.
        // A size of 6 covers slots 0 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_que_clear_record_history"},
            new int[] {2},
            new int[] { R.layout.layout_que_clear_record_history});
        // Views found by id fill slots 3 to 5; for example, tvClearTime is stored in slot 5 and
        // passed as the last constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool, 3);
        sViewsWithIds.put(R.id.msv, 4);
        sViewsWithIds.put(R.id.tvClearTime, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityClearRecordHistoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityClearRecordHistoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot is reserved here, for the included binding registered next.
        super(bindingComponent, root, 1
            , (com.quamemex.fq.question.databinding.LayoutQueClearRecordHistoryBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Makes inLayout observed slot 0, so its change events go to onFieldChange and its
        // bindings run inside executeBindings.
        setContainedBinding(this.inLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag by which mapping found this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), which stands for a full rebind and has no field of its
                // own.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the child, since this class has no bindings of its own to run and only
        // forwards to it.
        inLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or the included one still has work to do.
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
        // Gives the included binding the same lifecycle owner, so both observe under one
        // lifecycle.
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
        // Only slot 0, the included binding, is observed, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInLayout((com.quamemex.fq.question.databinding.LayoutQueClearRecordHistoryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInLayout(com.quamemex.fq.question.databinding.LayoutQueClearRecordHistoryBinding InLayout, int fieldId) {
        // A change of all fields sets bit 0x1 and returns true so that the base class schedules a
        // rebind; any other field id returns false.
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
        // Clearing the flags before forwarding means that a change arriving mid-pass marks the
        // binding dirty again.
        synchronized(this) {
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
