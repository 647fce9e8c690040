/*
 * Concrete binding for the live-page layout. It locates ten views once through a table of view
 * ids, hands nine of them to the parent class and keeps the FrameLayout in slot 0 for itself. It
 * has no variables or observed fields, so it never has anything to bind. The dirty mask serves
 * only to make hasPendingBindings report true between invalidateAll and the next executeBindings.
 */
package com.quamemex.fq.main.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressLint("RestrictedApi")
public class ActivityLivePageBindingImpl extends ActivityLivePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings. Slot 0 is not listed here,
        // so the numbers run from 1 to 9 and must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quamemex.fq.main.R.id.msv, 1);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.clVideoLive, 2);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.liveView, 3);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.stl, 4);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.ivQueNew, 5);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.viewPager, 6);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.status, 7);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.ivBack, 8);
        sViewsWithIds.put(com.quamemex.fq.main.R.id.ivRecord, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLivePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: slot 0 plus the nine listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLivePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each cast picks the slot assigned in sViewsWithIds, for example
        // slot 8 for ivBack, reordered to match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.welvoria.git.video.aliplayer.RLiveView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the view's tag after lookup and marks the root as belonging to this binding.
        // invalidateAll then replaces the all-ones initial mask with 0x1.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the mask, which ends the pending state that hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
