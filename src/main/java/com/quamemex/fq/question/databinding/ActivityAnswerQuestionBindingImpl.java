/*
 * Concrete binding for the answer-question layout. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree and fill an array of 25 slots, using the
 * id-to-slot table built in the static block. The private constructor casts those slots to their
 * view types and hands them to the parent's fields, keeping slot 0, the root LinearLayout, for
 * itself. The layout declares no variables and observes no fields, so the dirty-flag methods only
 * record whether a rebind is pending, and executeBindings just clears that record.
 */
package com.quamemex.fq.question.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.git.ry.third.countdownview.CountdownView;
import com.quamemex.fq.question.R;
import com.quamemex.fq.question.widget.ViewPagerBottomSheet;
import com.ruffian.library.widget.RTextView;

public class ActivityAnswerQuestionBindingImpl extends ActivityAnswerQuestionBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind marker, read and written only inside synchronized(this); after construction
     * it holds 1 until executeBindings resets it to 0.
     */
    private long mDirtyFlags;
    /**
     * The root LinearLayout, taken from slot 0, which the id table never assigns.
     */
    private final LinearLayout mboundView0;

    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTool, 1);
        sViewsWithIds.put(R.id.tool, 2);
        sViewsWithIds.put(R.id.flTimer, 3);
        sViewsWithIds.put(R.id.ivGif, 4);
        sViewsWithIds.put(R.id.tvExamTime, 5);
        sViewsWithIds.put(R.id.countdownView, 6);
        sViewsWithIds.put(R.id.msv, 7);
        sViewsWithIds.put(R.id.tvType, 8);
        sViewsWithIds.put(R.id.tvFlag, 9);
        sViewsWithIds.put(R.id.tvQueryTable, 10);
        sViewsWithIds.put(R.id.tvCurNum, 11);
        sViewsWithIds.put(R.id.tvAllCount, 12);
        sViewsWithIds.put(R.id.clContent, 13);
        sViewsWithIds.put(R.id.vpWebView, 14);
        sViewsWithIds.put(R.id.spacePlaceholder, 15);
        sViewsWithIds.put(R.id.llBottomSheet, 16);
        sViewsWithIds.put(R.id.flDrag, 17);
        sViewsWithIds.put(R.id.vpWebView2, 18);
        sViewsWithIds.put(R.id.llBottomTools, 19);
        sViewsWithIds.put(R.id.tvQuestionCollect, 20);
        sViewsWithIds.put(R.id.tvQuestionCard, 21);
        sViewsWithIds.put(R.id.tvQuestionCalculator, 22);
        sViewsWithIds.put(R.id.tvQuestionNote, 23);
        sViewsWithIds.put(R.id.tvQuestionAsk, 24);
    }

    public ActivityAnswerQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The table fills slots 1 through 24 and the root takes slot 0, which gives the count of
        // 25. A new id'd view in the layout needs both a table entry and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityAnswerQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the table. For example, clContent is registered at slot 13, so
        // bindings[13] is cast to CoordinatorLayout and passed as the first view argument. A
        // mismatch would throw ClassCastException or wire a field to the wrong view.
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[13], (CountdownView) bindings[6], (FrameLayout) bindings[17], (FrameLayout) bindings[3], (FrameLayout) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[16], (LinearLayout) bindings[19], (LinearLayout) bindings[7], (Space) bindings[15], (Toolbar) bindings[2], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[5], (RTextView) bindings[9], (TextView) bindings[10], (RTextView) bindings[24], (RTextView) bindings[22], (RTextView) bindings[21], (RTextView) bindings[20], (RTextView) bindings[23], (TextView) bindings[8], (ViewPager) bindings[14], (ViewPagerBottomSheet) bindings[18]);
        // Setting every bit is followed at once by invalidateAll, which overwrites the value with
        // 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so later lookups of the binding from the root
        // view can find it.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings pass is
        // scheduled.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing anything, because the layout declares no variables.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, since the 0 passed as the local field count means no fields
        // are observed.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // There are no values to push into views, so a rebind only clears the pending marker that
        // hasPendingBindings reads.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
