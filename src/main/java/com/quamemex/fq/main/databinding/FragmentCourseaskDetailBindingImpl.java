/*
 * Finds the fifteen views of the fragment_courseask_detail layout and the root ConstraintLayout,
 * then passes them to the base class. The layout has no bound expressions, so no observables are
 * registered and bind passes do no view work. mDirtyFlags starts with every bit set, invalidateAll
 * replaces it with one bit and requests a rebind, and executeBindings clears it. That flag is all
 * that hasPendingBindings reports.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public class FragmentCourseaskDetailBindingImpl extends FragmentCourseaskDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.left_icon, 2);
        sViewsWithIds.put(R.id.left_icon_click, 3);
        sViewsWithIds.put(R.id.title_name, 4);
        sViewsWithIds.put(R.id.coursename_bg, 5);
        sViewsWithIds.put(R.id.img, 6);
        sViewsWithIds.put(R.id.coursename, 7);
        sViewsWithIds.put(R.id.coursewarename, 8);
        sViewsWithIds.put(R.id.recycle, 9);
        sViewsWithIds.put(R.id.ll_real, 10);
        sViewsWithIds.put(R.id.view_tab, 11);
        sViewsWithIds.put(R.id.tv_choice_title, 12);
        sViewsWithIds.put(R.id.view_choice_btn, 13);
        sViewsWithIds.put(R.id.next_step_btn, 14);
        sViewsWithIds.put(R.id.next_no_step_btn, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * -1 sets all bits, so a pending bind is reported from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentCourseaskDetailBindingImpl(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // 16 is the bindings array size: the root at slot 0 plus the fifteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentCourseaskDetailBindingImpl(
            final DataBindingComponent bindingComponent,
            @NonNull final android.view.View root, @NonNull final Object[] bindings) {
        // Each index must agree with sViewsWithIds. For example, next_step_btn is put at 14, so
        // bindings[14] becomes nextStepBtn, and next_no_step_btn at 15 becomes nextNoStepBtn.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (com.google.android.material.card.MaterialCardView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[11]
            );
        // Slot 0 is the root and is cast to ConstraintLayout, so the layout's top element must be
        // of that type.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Layout has no bound expressions; only clear the pending flags
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
