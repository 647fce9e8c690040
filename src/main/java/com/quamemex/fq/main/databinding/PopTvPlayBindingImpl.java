package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public class PopTvPlayBindingImpl extends PopTvPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 slots: the root at 0, id'd views at 1 to 7 and 9 to 19, and the included layout at 8,
        // which is why 8 is skipped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include hangs under the root at index 0, and its binding fills slot 8.
        sIncludes.setIncludes(0,
            new String[] {"layout_bg_border_tv_play"},
            new int[] {8},
            new int[] {R.layout.layout_bg_border_tv_play});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clChangeDev, 1);
        sViewsWithIds.put(R.id.flVolumeAdd, 2);
        sViewsWithIds.put(R.id.flVolumeSub, 3);
        sViewsWithIds.put(R.id.ivBack15Sec, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.ivForward15Sec, 6);
        sViewsWithIds.put(R.id.ivPlayPause, 7);
        sViewsWithIds.put(R.id.llChangeClarity, 9);
        sViewsWithIds.put(R.id.llChangePart, 10);
        sViewsWithIds.put(R.id.sbProgress, 11);
        sViewsWithIds.put(R.id.status, 12);
        sViewsWithIds.put(R.id.tool, 13);
        sViewsWithIds.put(R.id.tvChapterName, 14);
        sViewsWithIds.put(R.id.tvClarity, 15);
        sViewsWithIds.put(R.id.tvCourseName, 16);
        sViewsWithIds.put(R.id.tvDevName, 17);
        sViewsWithIds.put(R.id.tvNextPart, 18);
        sViewsWithIds.put(R.id.tvTimeInfo, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopTvPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PopTvPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is passed, so bit 0x1 is left to it and the all-invalid bit below
        // is 0x2.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ruffian.library.widget.RFrameLayout) bindings[2]
            , (com.ruffian.library.widget.RFrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (com.quamemex.fq.main.databinding.LayoutBgBorderTvPlayBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.SeekBar) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Must run after super has assigned layoutBorder; it ties the include's rebinds to this
        // binding.
        setContainedBinding(this.layoutBorder);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind also reaches its views.
        layoutBorder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include counts as pending here.
        if (layoutBorder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutBorder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The include is bound in this same pass rather than on its own later frame.
        executeBindingsOn(layoutBorder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
