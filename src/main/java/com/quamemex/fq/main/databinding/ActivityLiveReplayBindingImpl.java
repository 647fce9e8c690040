/*
 * Binds the live-replay layout's views to typed fields; the layout has no bound expressions. A
 * static table gives each view id a slot in the array that mapBindings fills, and the private
 * constructor casts those slots into the base class fields. The dirty flag is set only by
 * invalidateAll and cleared only by executeBindings.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.R;

/**
 * 直播回放
 */
public class ActivityLiveReplayBindingImpl extends ActivityLiveReplayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is taken by the root, so the ids here use slots 1 to 9 and mapBindings is sized
        // 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msv, 1);
        sViewsWithIds.put(R.id.clVideoLive, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.stl, 4);
        sViewsWithIds.put(R.id.ivQueNew, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.ivBack, 8);
        sViewsWithIds.put(R.id.ivLiveRecord, 9);
    }

    public ActivityLiveReplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLiveReplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the root FrameLayout from
        // slot 0 is passed second, after clVideoLive from slot 2. The 0 is the count of observed
        // fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
            , (com.welvoria.git.video.aliplayer.RVideoView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        // Clears the root's layout tag now that mapBindings has read it.
        this.flReplayRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // invalidateAll, hasPendingBindings and executeBindings all use the flag under this
        // object's lock, so each sees one consistent value.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are evaluated, so a rebind only resets the flags, and hasPendingBindings
        // then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
