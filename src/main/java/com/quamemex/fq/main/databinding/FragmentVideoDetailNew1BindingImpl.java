/*
 * Builds the concrete binding for R.layout.fragment_video_detail_new1. Its constructor has
 * mapBindings walk the inflated tree once and place each view whose id appears in sViewsWithIds
 * into a 37-slot array, with slot 0 holding the root ConstraintLayout. It then hands the slots to
 * the parent constructor in field order. The layout binds no variables or observables, so the
 * dirty-flag cycle only records whether a rebind is pending: invalidateAll sets a bit and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.R;

public class FragmentVideoDetailNew1BindingImpl extends FragmentVideoDetailNew1Binding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 1 through 36; for example R.id.alivod_player maps to 2, and the
     * constructor reads bindings[2] as alivodPlayer.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The root view, which has no entry in sViewsWithIds and is taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alivod_playerbg, 1);
        sViewsWithIds.put(R.id.alivod_player, 2);
        sViewsWithIds.put(R.id.rl_live_start, 3);
        sViewsWithIds.put(R.id.iv_live_title, 4);
        sViewsWithIds.put(R.id.rl_gray_title_live, 5);
        sViewsWithIds.put(R.id.iv_back_live, 6);
        sViewsWithIds.put(R.id.iv_share_live, 7);
        sViewsWithIds.put(R.id.live_state, 8);
        sViewsWithIds.put(R.id.live_start_time, 9);
        sViewsWithIds.put(R.id.live_end, 10);
        sViewsWithIds.put(R.id.tv_live_title, 11);
        sViewsWithIds.put(R.id.tv_live_start_learn, 12);
        sViewsWithIds.put(R.id.coordinator, 13);
        sViewsWithIds.put(R.id.appbar, 14);
        sViewsWithIds.put(R.id.toolbar_layout, 15);
        sViewsWithIds.put(R.id.iv_pic, 16);
        sViewsWithIds.put(R.id.vcv_info, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.sv_switch, 19);
        sViewsWithIds.put(R.id.vp_video, 20);
        sViewsWithIds.put(R.id.study_free, 21);
        sViewsWithIds.put(R.id.title_tv, 22);
        sViewsWithIds.put(R.id.iv_note_edit, 23);
        sViewsWithIds.put(R.id.ivService, 24);
        sViewsWithIds.put(R.id.title_bar, 25);
        sViewsWithIds.put(R.id.title_bar1, 26);
        sViewsWithIds.put(R.id.title_bar2, 27);
        sViewsWithIds.put(R.id.loading_status_bg, 28);
        sViewsWithIds.put(R.id.load_error, 29);
        sViewsWithIds.put(R.id.ivErrorImageView, 30);
        sViewsWithIds.put(R.id.tvErrorInfo, 31);
        sViewsWithIds.put(R.id.tv_remark, 32);
        sViewsWithIds.put(R.id.loading, 33);
        sViewsWithIds.put(R.id.loading_animation, 34);
        sViewsWithIds.put(R.id.tvLoadingInfo, 35);
        sViewsWithIds.put(R.id.title, 36);
    }
    /**
     * -1L starts with every bit set, but the constructor's invalidateAll replaces it with 1
     * straight away.
     */
    private  long mDirtyFlags = -1L;

    public FragmentVideoDetailNew1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots cover index 0 for the root plus the ids mapped to 1 through 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentVideoDetailNew1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange never observing anything. Each cast
        // throws ClassCastException if the view at that slot has a different type.
        super(bindingComponent, root, 0
            , (com.quamemex.fq.main.video.view.AliVodPlayerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (com.quamemex.fq.main.widget.TitleView) bindings[36]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.view.View) bindings[26]
            , (com.quamemex.fq.main.widget.TitleView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (com.quamemex.fq.main.widget.VideoCenterView) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root, so later
        // lookups from the view find this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings returns
        // true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this same lock in invalidateAll,
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; requestRebind schedules executePendingBindings for later rather
        // than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, flags are 1 after invalidateAll, giving true, and 0 after
            // executeBindings, giving false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, since this binding has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
