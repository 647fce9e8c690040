/*
 * Connects an InterestRateActivity to the views of its layout. The constructor looks up every
 * required id under a source view and stores the result in the matching activity field. For the
 * thirteen clickable views it also installs a debouncing listener that forwards to the activity's
 * single onClick method. It keeps its own reference to each clickable view so that unbind can
 * later detach those listeners. unbind is valid once after construction: it clears the activity's
 * fields, then the listeners, and a second call throws.
 */
package com.quamemex.fq.main.calculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class InterestRateActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null in unbind, which is how a repeated unbind is detected.
   */
  private InterestRateActivity target;

  /**
   * This and the other View fields below each hold one clickable view found in the constructor.
   * unbind uses them to remove listeners after the activity's own fields have been nulled.
   */
  private View mybarIvBackView;

  private View tvNameInterestView;

  private View activityInterestRateView;

  private View tvEffectiveInterestView;

  private View llCompoundNumView;

  private View tvMView;

  private View llCompoundView;

  private View ivAprInterestEqualView;

  private View ivEarInterestEqualView;

  private View ivPointPlusView;

  private View ivPointReduceView;

  private View btnReplayView;

  private View tvTitleRightView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is in
   * place. Otherwise the required lookups find nothing and throw.
   */
  public InterestRateActivity_ViewBinding(InterestRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Each required lookup throws when its id is absent,
   * so a layout missing any of these ids aborts the binding part way through, with earlier fields
   * already assigned.
   */
  public InterestRateActivity_ViewBinding(final InterestRateActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used only in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.mybar_iv_back, "field 'mybarIvBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is stored. A type mismatch
    // throws instead of assigning.
    target.mybarIvBack = Utils.castView(view, R.id.mybar_iv_back, "field 'mybarIvBack'", ImageView.class);
    mybarIvBackView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before it calls
    // doClick, so onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are read but not clicked use findRequiredViewAsType, which does lookup and cast
    // in one step and keeps no reference here for unbind.
    target.mybarTvTitle = Utils.findRequiredViewAsType(source, R.id.mybar_tv_title, "field 'mybarTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name_interest, "field 'tvNameInterest' and method 'onClick'");
    target.tvNameInterest = Utils.castView(view, R.id.tv_name_interest, "field 'tvNameInterest'", TextView.class);
    tvNameInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is clickable too and routes to the same onClick. The activity must tell
    // sources apart by the view passed in as p0.
    view = Utils.findRequiredView(source, R.id.activity_interest_rate, "field 'activityInterestRate' and method 'onClick'");
    target.activityInterestRate = Utils.castView(view, R.id.activity_interest_rate, "field 'activityInterestRate'", LinearLayout.class);
    activityInterestRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_effective_interest, "field 'tvEffectiveInterest' and method 'onClick'");
    target.tvEffectiveInterest = Utils.castView(view, R.id.tv_effective_interest, "field 'tvEffectiveInterest'", TextView.class);
    tvEffectiveInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llContent gets no listener, so taps on it reach onClick only if a clickable parent such as
    // the root handles them.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_compound_num, "field 'llCompoundNum' and method 'onClick'");
    target.llCompoundNum = Utils.castView(view, R.id.ll_compound_num, "field 'llCompoundNum'", LinearLayout.class);
    llCompoundNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_m, "field 'tvM' and method 'onClick'");
    target.tvM = Utils.castView(view, R.id.tv_m, "field 'tvM'", TextView.class);
    tvMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_compound, "field 'llCompound' and method 'onClick'");
    target.llCompound = Utils.castView(view, R.id.ll_compound, "field 'llCompound'", LinearLayout.class);
    llCompoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCompoundNum = Utils.findRequiredViewAsType(source, R.id.iv_compound_num, "field 'ivCompoundNum'", ImageView.class);
    target.ivCompound = Utils.findRequiredViewAsType(source, R.id.iv_compound, "field 'ivCompound'", ImageView.class);
    // The two image views below share onClick with everything else, so their handling depends
    // entirely on the activity branching on the view's id.
    view = Utils.findRequiredView(source, R.id.iv_apr_interest_equal, "field 'ivAprInterestEqual' and method 'onClick'");
    target.ivAprInterestEqual = Utils.castView(view, R.id.iv_apr_interest_equal, "field 'ivAprInterestEqual'", ImageView.class);
    ivAprInterestEqualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ear_interest_equal, "field 'ivEarInterestEqual' and method 'onClick'");
    target.ivEarInterestEqual = Utils.castView(view, R.id.iv_ear_interest_equal, "field 'ivEarInterestEqual'", ImageView.class);
    ivEarInterestEqualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivPointPlus is assigned the plain View with no cast, so any widget type under this id binds
    // and the activity field must accept a View.
    view = Utils.findRequiredView(source, R.id.iv_point_plus, "field 'ivPointPlus' and method 'onClick'");
    target.ivPointPlus = view;
    ivPointPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivPointReduce is bound uncast in the same way as ivPointPlus above.
    view = Utils.findRequiredView(source, R.id.iv_point_reduce, "field 'ivPointReduce' and method 'onClick'");
    target.ivPointReduce = view;
    ivPointReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_replay, "field 'btnReplay' and method 'onClick'");
    target.btnReplay = Utils.castView(view, R.id.btn_replay, "field 'btnReplay'", TextView.class);
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id mybar_tv_menu is stored in tvTitleRight. The names differ, so search by id when
    // tracing this view through the layout.
    view = Utils.findRequiredView(source, R.id.mybar_tv_menu, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.mybar_tv_menu, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Copies target to a local and nulls the member before doing anything else. A second call
   * therefore hits the guard and throws IllegalStateException instead of touching views that were
   * already cleared.
   */
  @Override
  public void unbind() {
    InterestRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all seventeen activity fields drops the activity's references to the view tree. Any
    // later access through those fields in the activity sees null.
    target.mybarIvBack = null;
    target.mybarTvTitle = null;
    target.tvNameInterest = null;
    target.activityInterestRate = null;
    target.tvEffectiveInterest = null;
    target.llContent = null;
    target.llCompoundNum = null;
    target.tvM = null;
    target.llCompound = null;
    target.ivCompoundNum = null;
    target.ivCompound = null;
    target.ivAprInterestEqual = null;
    target.ivEarInterestEqual = null;
    target.ivPointPlus = null;
    target.ivPointReduce = null;
    target.btnReplay = null;
    target.tvTitleRight = null;

    // Listeners are removed through this object's own view references because the activity fields
    // are already null. Each listener captures target, so leaving it attached would keep the
    // activity reachable from the views.
    mybarIvBackView.setOnClickListener(null);
    mybarIvBackView = null;
    tvNameInterestView.setOnClickListener(null);
    tvNameInterestView = null;
    activityInterestRateView.setOnClickListener(null);
    activityInterestRateView = null;
    tvEffectiveInterestView.setOnClickListener(null);
    tvEffectiveInterestView = null;
    llCompoundNumView.setOnClickListener(null);
    llCompoundNumView = null;
    tvMView.setOnClickListener(null);
    tvMView = null;
    llCompoundView.setOnClickListener(null);
    llCompoundView = null;
    ivAprInterestEqualView.setOnClickListener(null);
    ivAprInterestEqualView = null;
    ivEarInterestEqualView.setOnClickListener(null);
    ivEarInterestEqualView = null;
    ivPointPlusView.setOnClickListener(null);
    ivPointPlusView = null;
    ivPointReduceView.setOnClickListener(null);
    ivPointReduceView = null;
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
