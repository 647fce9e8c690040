/*
 * Shows one HomeCourseBean as an open-course card: cover image from coverUrl, title from
 * courseName and description from desp. setItemData sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings rewrites all three views whenever either bit is set, testing them together with
 * the 0x3 mask.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.BR;

public class HomeItemOpencourseBindingImpl extends HomeItemOpencourseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All bound views carry tags, so no id table is needed, and mapBindings fills four slots,
        // 0 to 3.
        sViewsWithIds = null;
    }

    public HomeItemOpencourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeItemOpencourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.quamemex.fq.main.widget.NiceImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags once mapBindings has used them.
        this.desp.setTag(null);
        this.ivPic.setTag(null);
        this.parent.setTag(null);
        this.tvNewClassTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind with the mask set to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.itemData == variableId) {
            // Only itemData is accepted; any other id returns false.
            setItemData((com.quamemex.fq.main.bean.HomeCourseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable com.quamemex.fq.main.bean.HomeCourseBean ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // Bit 0x1 is inside the 0x3 mask, so the next pass rewrites all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so a setItemData call during the pass sets
            // a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        com.quamemex.fq.main.bean.HomeCourseBean itemData = mItemData;
        java.lang.String itemDataCoverUrl = null;
        java.lang.String itemDataCourseName = null;
        java.lang.String itemDataDesp = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item gives null text in both text views and a null image URL.
                if (itemData != null) {
                    // read itemData.coverUrl
                    itemDataCoverUrl = itemData.getCoverUrl();
                    // read itemData.courseName
                    itemDataCourseName = itemData.getCourseName();
                    // read itemData.desp
                    itemDataDesp = itemData.getDesp();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desp, itemDataDesp);
            // The cover comes from coverUrl, while the new-course card loads backImg instead.
            com.quamemex.fq.main.ui.base.ImageAdapter.loadImage(this.ivPic, itemDataCoverUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewClassTitle, itemDataCourseName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes are never handled.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
