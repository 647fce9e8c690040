/*
 * Finds the twelve views of the fragment_need_sign_agreement layout and hands them to the parent's
 * fields, but binds no data: there are no variables and no observed fields, and executeBindings
 * only clears the pending flag. The root is located through its layout tag and kept in
 * mboundView0, while the other eleven views are found by id through sViewsWithIds. invalidateAll
 * and hasPendingBindings still track one dirty bit, so the library's rebind cycle runs to
 * completion.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentNeedSignAgreementBindingImpl extends FragmentNeedSignAgreementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 11 are filled by id; slot 0 is left for the root, which is found by its tag.
        sViewsWithIds.put(com.quamemex.fq.main.R.id.title_bar, 1);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.left_icon, 2);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.left_icon_click, 3);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.title_name, 4);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.list, 5);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.customerservicell, 6);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.customerservice, 7);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.phone, 8);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.iv_pic, 9);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.sign_name_btn, 10);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.timer, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentNeedSignAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNeedSignAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing in the layout is observed; the casts must match the
        // parent's parameter order and the slot numbers above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The parent has no field for the root, so it is kept here, and its marker tag is cleared
        // once found.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing finer to track.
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
        // No variables are declared for this layout, so neither the id nor the value is used.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because nothing is registered, so every change report is ignored.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flags makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
