/*
 * Concrete binding for dialog_video_definition. A static id-to-slot table lets mapBindings collect
 * 9 views from the inflated tree, and the private constructor passes them to the base class. The
 * one variable, defaultDefinition, can be set directly or through setVariable by its id. It is
 * stored and read back, but executeBindings does not read it, so a pass only clears the dirty
 * flags and changes no view.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;

public class DialogVideoDefinitionBindingImpl extends DialogVideoDefinitionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root view, so ids start at 1. The array size 9 passed to mapBindings is
        // the last slot, 8, plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liucahng, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.biaoqing, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.gaoqing, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.chaoqing, 7);
        sViewsWithIds.put(R.id.cancel, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogVideoDefinitionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogVideoDefinitionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the table. For example, the view with id gaoqing is stored in
        // bindings[5] and becomes the gaoqing field, and cancel comes from bindings[8]. The 0
        // means no observable local fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (View) bindings[2]
            , (View) bindings[4]
            , (View) bindings[6]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's lookup tag, then setRootTag records this binding on the root so later
        // lookups for that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, so hasPendingBindings returns true until executeBindings runs.
                // setDefaultDefinition leaves these flags alone.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // For example, setVariable(BR.defaultDefinition, "x") stores "x" and returns true. Any
        // other id returns false and leaves the value unchanged. A value that is not a String
        // fails the cast with a ClassCastException.
        if (BR.defaultDefinition == variableId) {
            setDefaultDefinition((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDefaultDefinition(@Nullable String DefaultDefinition) {
        // Only stores the value. No flag is raised and no rebind is requested, so calling this
        // alone changes nothing on screen.
        this.mDefaultDefinition = DefaultDefinition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does; after this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
