/*
 * Connects the views of the video detail fragment layout to the typed fields of its base binding.
 * A static table gives each view id a slot index, mapBindings walks the root view and fills a
 * 34-slot array from it, and the private constructor casts each slot to the type the base
 * constructor expects. The layout declares no variables and observes no fields, so a binding pass
 * only clears the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.R;

public class FragmentVideoDetailNewBindingImpl extends FragmentVideoDetailNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves every slot from the id table alone.
        sIncludes = null;
        // Each view id maps to its slot in the bindings array; indexes run from 1 to 33 because
        // slot 0 holds the root view, which is not listed here.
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
        sViewsWithIds.put(R.id.frame_audio, 15);
        sViewsWithIds.put(R.id.iv_pic, 16);
        sViewsWithIds.put(R.id.rl_gray_title, 17);
        sViewsWithIds.put(R.id.iv_back, 18);
        sViewsWithIds.put(R.id.iv_share, 19);
        sViewsWithIds.put(R.id.vcv_info, 20);
        sViewsWithIds.put(R.id.sv_switch, 21);
        sViewsWithIds.put(R.id.vp_video, 22);
        sViewsWithIds.put(R.id.iv_note_edit, 23);
        sViewsWithIds.put(R.id.title_bar, 24);
        sViewsWithIds.put(R.id.title_bar1, 25);
        sViewsWithIds.put(R.id.title_bar2, 26);
        sViewsWithIds.put(R.id.loading_status_bg, 27);
        sViewsWithIds.put(R.id.load_error, 28);
        sViewsWithIds.put(R.id.ivErrorImageView, 29);
        sViewsWithIds.put(R.id.tvErrorInfo, 30);
        sViewsWithIds.put(R.id.loading, 31);
        sViewsWithIds.put(R.id.loading_animation, 32);
        sViewsWithIds.put(R.id.tvLoadingInfo, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVideoDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 34 is the 33 listed ids plus the root in slot 0; the filled array is
        // handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentVideoDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the player
        // comes from slot 2 before its background from slot 1. A slot cast to the wrong type fails
        // here with ClassCastException. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (com.quamemex.fq.main.video.view.AliVodPlayerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.view.View) bindings[25]
            , (com.quamemex.fq.main.widget.TitleView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (com.quamemex.fq.main.widget.VideoCenterView) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[22]
            );
        // The root is reachable only through slot 0, and it is kept in a private field rather than
        // passed to the base constructor.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty so the first pending pass runs executeBindings and clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock because it can be set and cleared from
        // different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts as all ones, so this reports pending work until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored; the call returns true whatever variableId is.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing whose change could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; resetting the flag to 0 is the whole pass, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
