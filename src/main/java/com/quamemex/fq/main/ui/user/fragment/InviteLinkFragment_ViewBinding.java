/*
 * Connects an InviteLinkFragment to its layout. Three views are looked up and stored in the
 * fragment's fields, and four more get click listeners that all forward to the same onViewClicked
 * method, which receives the clicked view to tell them apart. The four clickable views are kept
 * only in this object's own fields, so that unbind can detach their listeners. unbind clears both
 * sets and may run only once.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class InviteLinkFragment_ViewBinding implements Unbinder {
  private InviteLinkFragment target;

  private View view5607;

  private View view5609;

  private View view5082;

  private View view5083;

  public InviteLinkFragment_ViewBinding(final InviteLinkFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llVpPoint = Utils.findRequiredViewAsType(source, R.id.ll_vp_point, "field 'llVpPoint'", LinearLayout.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    // Only the click matters for this view, so findRequiredView returns a plain View with no type
    // check; if the id is absent, the description string names the method in the error.
    view5607 = Utils.findRequiredView(source, R.id.btn_copylink, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the current one has been handled. The
    // anonymous class captures target, which is why the constructor parameter is final.
    view5607.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view5609 = Utils.findRequiredView(source, R.id.btn_go_wechat, "method 'onViewClicked'");
    view5609.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view5082 = Utils.findRequiredView(source, R.id.rl_left_arrow, "method 'onViewClicked'");
    view5082.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view5083 = Utils.findRequiredView(source, R.id.rl_right_arrow, "method 'onViewClicked'");
    view5083.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llVpPoint = null;
    target.rlCenter = null;

    // Detaching each listener drops the view's reference to the captured fragment, so a view that
    // outlives this binding does not keep the fragment reachable.
    view5607.setOnClickListener(null);
    view5607 = null;
    view5609.setOnClickListener(null);
    view5609 = null;
    view5082.setOnClickListener(null);
    view5082 = null;
    view5083.setOnClickListener(null);
    view5083 = null;
  }
}
