/*
 * Finds the replay fragment's views in an inflated layout and stores each one in a field of the
 * fragment. These views cover the video area, the tab strip and pager, the danmaku overlay, and
 * the loading and error panels. No listeners are attached here. The constructor must run before
 * these fields are used, and unbind clears them once.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.TitleView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveRePlayFragment_ViewBinding implements Unbinder {
  private LiveRePlayFragment target;

  /**
   * Every field is required: a missing id, or a view of another type, makes this constructor throw
   * with the quoted field name.
   */
  public LiveRePlayFragment_ViewBinding(LiveRePlayFragment target, View source) {
    this.target = target;

    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    target.slideTab = Utils.findRequiredViewAsType(source, R.id.slide_tab, "field 'slideTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlRootVideo = Utils.findRequiredViewAsType(source, R.id.rl_root_video, "field 'rlRootVideo'", RelativeLayout.class);
    // The DanmakuView is only stored here; starting and releasing it is left to the fragment.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", DanmakuView.class);
    target.loadingStatusBg = Utils.findRequiredViewAsType(source, R.id.loading_status_bg, "field 'loadingStatusBg'", ConstraintLayout.class);
    // errorBack is bound to the id title and cast to TitleView, so the layout's view with that id
    // must be a TitleView.
    target.errorBack = Utils.findRequiredViewAsType(source, R.id.title, "field 'errorBack'", TitleView.class);
    target.loadErrorView = Utils.findRequiredViewAsType(source, R.id.load_error, "field 'loadErrorView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", LinearLayout.class);
    target.loadImage = Utils.findRequiredViewAsType(source, R.id.loading_animation, "field 'loadImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveRePlayFragment target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLive = null;
    target.slideTab = null;
    target.viewPager = null;
    target.rlRoot = null;
    target.rlRootVideo = null;
    target.danmakuView = null;
    target.loadingStatusBg = null;
    target.errorBack = null;
    target.loadErrorView = null;
    target.loadingView = null;
    target.loadImage = null;
  }
}
