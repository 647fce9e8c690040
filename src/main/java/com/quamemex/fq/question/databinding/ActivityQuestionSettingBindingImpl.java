/*
 * Finds the views of activity_question_setting by id and hands them to the abstract binding, and
 * tracks whether a rebind is pending through one dirty-flag field. The public constructor maps the
 * views into an array, and the private one casts them into the parent's fields and then calls
 * invalidateAll, which schedules a rebind. No expressions are evaluated here, so executeBindings
 * only clears the flag that invalidateAll set.
 */
package com.quamemex.fq.question.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;

public class ActivityQuestionSettingBindingImpl extends ActivityQuestionSettingBinding  {

    /**
     * Nothing is included from other layouts, so mapBindings receives null for the includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array, with slot 0 kept for the root; for
        // example, R.id.cons_next_remark is put at 16, so bindings[16] becomes consNextRemark.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool, 1);
        sViewsWithIds.put(R.id.tv_auto_next_title, 2);
        sViewsWithIds.put(R.id.switchNext, 3);
        sViewsWithIds.put(R.id.tv_analysis_title, 4);
        sViewsWithIds.put(R.id.switchAnalysis, 5);
        sViewsWithIds.put(R.id.tv_analysis_remark, 6);
        sViewsWithIds.put(R.id.llFixData, 7);
        sViewsWithIds.put(R.id.tvFixData, 8);
        sViewsWithIds.put(R.id.tvFixDataTip, 9);
        sViewsWithIds.put(R.id.tv_size_title, 10);
        sViewsWithIds.put(R.id.tv_size_content, 11);
        sViewsWithIds.put(R.id.view_line, 12);
        sViewsWithIds.put(R.id.tvSize1, 13);
        sViewsWithIds.put(R.id.tvSize2, 14);
        sViewsWithIds.put(R.id.tvSize3, 15);
        sViewsWithIds.put(R.id.cons_next_remark, 16);
        sViewsWithIds.put(R.id.tv_next_remark1, 17);
        sViewsWithIds.put(R.id.tv_next_remark2, 18);
        sViewsWithIds.put(R.id.tv_next_remark3, 19);
        sViewsWithIds.put(R.id.next_step_btn, 20);
        sViewsWithIds.put(R.id.flShowHidePop, 21);
        sViewsWithIds.put(R.id.msv, 22);
        sViewsWithIds.put(R.id.rvPop, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQuestionSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: slot 0 for the root plus the id slots 1 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: bindings[16]
        // comes first as consNextRemark and bindings[1] comes ninth as tool.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[12]
            );
        // Slot 0 holds the root, a LinearLayout that has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Java runs field initializers right after super, which leaves mDirtyFlags with every bit
        // set; invalidateAll then narrows it to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The instance lock guards mDirtyFlags, which executeBindings also writes.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, because any nonzero flag
            // value counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields to store into, so the value is dropped and true is returned
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never triggers a rebind, which matches the local
        // field count of 0.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flags; after that, hasPendingBindings
            // returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
