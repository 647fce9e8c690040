package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

/**
 * Form binding with thirteen id'd views under a LinearLayout root: seven EditTexts, three
 * TextViews, an ImageView, a LinearLayout and a View.
 */
public class FragGraduationLayoutBindingImpl extends FragGraduationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow these puts in order. Slot 0 is the root.
        sViewsWithIds.put(R.id.dateBtn, 1);
        sViewsWithIds.put(R.id.dateSelectLayout, 2);
        sViewsWithIds.put(R.id.gradCardEt, 3);
        sViewsWithIds.put(R.id.gradDateEt, 4);
        sViewsWithIds.put(R.id.gradEmailEt, 5);
        sViewsWithIds.put(R.id.gradMechaEt, 6);
        sViewsWithIds.put(R.id.gradMobileEt, 7);
        sViewsWithIds.put(R.id.gradNameEt, 8);
        sViewsWithIds.put(R.id.gradPwdEt, 9);
        sViewsWithIds.put(R.id.gradRemarkEt, 10);
        sViewsWithIds.put(R.id.modifyBtn, 11);
        sViewsWithIds.put(R.id.topLine, 12);
        sViewsWithIds.put(R.id.topTitle, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragGraduationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen ids. Adding a view needs a new put, a larger
        // count and a new constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragGraduationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // gradDateEt is cast to TextView, while the other grad fields are EditTexts. Each cast
        // must match the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty, since there are no variables to track
                // separately.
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
        boolean variableSet = true;
            // Any id is accepted and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
