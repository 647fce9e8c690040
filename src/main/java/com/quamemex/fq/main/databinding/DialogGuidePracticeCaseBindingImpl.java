/*
 * Concrete binding for dialog_guide_practice_case. A static table maps each view id to a slot,
 * mapBindings fills an array of 8 views from the inflated tree, and the private constructor hands
 * those slots to the base class fields. No variables or observable fields are declared. The
 * dirty-flag cycle therefore never updates a view: invalidateAll sets a flag and executeBindings
 * clears it, which only keeps hasPendingBindings accurate.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public class DialogGuidePracticeCaseBindingImpl extends DialogGuidePracticeCaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, so ids are numbered from 1. The array size 8 given
        // to mapBindings is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.slide_close, 2);
        sViewsWithIds.put(R.id.konw_close, 3);
        sViewsWithIds.put(R.id.open, 4);
        sViewsWithIds.put(R.id.slide_open, 5);
        sViewsWithIds.put(R.id.konw_open, 6);
        sViewsWithIds.put(R.id.center, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogGuidePracticeCaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogGuidePracticeCaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the table above. For example, the view with id slide_open is
        // stored in bindings[5] and becomes slideOpen. The 0 passed here means there are no
        // observable local fields.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag was only needed by mapBindings to find it. setRootTag then records this
        // binding on the root view, so a later bind of the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until the next
                // executeBindings. The lock keeps reads and writes consistent across threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding declares no variables, so nothing is stored, and the result is true for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs to be written to the views, so the only effect is clearing the flags.
            // After this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
