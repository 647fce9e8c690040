/*
 * Binds the views of the video page layout, which has no data variables or observable fields, so
 * its work is to find the views once and keep the dirty flag that the data binding rebind cycle
 * checks. A static table maps 27 view ids to array slots 1 to 27. The constructor has mapBindings
 * fill a 28-slot array with the root at slot 0, then passes the typed views to the parent
 * constructor. After that, invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear one flag, since no view takes a bound value.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public class ActivityVideoPageBindingImpl extends ActivityVideoPageBinding {

    /**
     * No included layouts, so mapBindings resolves no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is paired with its slot in the bindings array; each slot must be unique and
        // below the 28 passed to mapBindings, or the casts in the constructor read the wrong view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msv, 1);
        sViewsWithIds.put(R.id.clVideoLive, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.clLiveInfo, 4);
        sViewsWithIds.put(R.id.ivLiveImg, 5);
        sViewsWithIds.put(R.id.llLiveState, 6);
        sViewsWithIds.put(R.id.liveState, 7);
        sViewsWithIds.put(R.id.liveStartTime, 8);
        sViewsWithIds.put(R.id.liveEnd, 9);
        sViewsWithIds.put(R.id.tvLiveTitle, 10);
        sViewsWithIds.put(R.id.tvLiveStartLearn, 11);
        sViewsWithIds.put(R.id.coordinator, 12);
        sViewsWithIds.put(R.id.appbar, 13);
        sViewsWithIds.put(R.id.toolbarLayout, 14);
        sViewsWithIds.put(R.id.ivPic, 15);
        sViewsWithIds.put(R.id.vcvInfo, 16);
        sViewsWithIds.put(R.id.toolBg, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.ivQueNew, 19);
        sViewsWithIds.put(R.id.vpVideo, 20);
        sViewsWithIds.put(R.id.study_free, 21);
        sViewsWithIds.put(R.id.ivRecordAsk, 22);
        sViewsWithIds.put(R.id.ivService, 23);
        sViewsWithIds.put(R.id.llTool, 24);
        sViewsWithIds.put(R.id.status, 25);
        sViewsWithIds.put(R.id.tool, 26);
        sViewsWithIds.put(R.id.tvTitle, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityVideoPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 28 slots: slot 0 is the root and
        // slots 1 to 27 come from sViewsWithIds, so R.id.vpVideo lands in slot 20 and is cast to
        // ViewPager below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; this layout has none to watch.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (com.welvoria.ll.git.base_logic.widget.RatioImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (com.quamemex.fq.main.widget.VideoCenterView) bindings[16]
            , (com.welvoria.git.video.aliplayer.RVideoView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's lookup tag is cleared once it is held, and setRootTag then attaches this
        // binding to the root so a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, meaning rebind everything; it replaces the all-ones start
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // No variable is held here, so any value passed is dropped and true is returned for every
        // id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does, since no view takes a bound value;
        // hasPendingBindings turns false after the first pass.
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
