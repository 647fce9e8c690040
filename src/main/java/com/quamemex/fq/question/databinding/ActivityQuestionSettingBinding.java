/*
 * Gives typed access to the views of the activity_question_setting layout, and creates the binding
 * either by inflating that layout or by attaching to a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id, so the data binding library picks the concrete binding it returns. The
 * constructor receives views that a subclass has already looked up and stores them in final
 * fields, which stay fixed for the life of the binding.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RTextView;

/**
 * Abstract, so that ActivityQuestionSettingBindingImpl can do the view lookup, while callers keep
 * this type and read its public fields.
 */
public abstract class ActivityQuestionSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout consNextRemark;

  @NonNull
  public final FrameLayout flShowHidePop;

  @NonNull
  public final LinearLayout llFixData;

  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RTextView nextStepBtn;

  @NonNull
  public final RecyclerView rvPop;

  @NonNull
  public final ImageView switchAnalysis;

  @NonNull
  public final ImageView switchNext;

  @NonNull
  public final androidx.appcompat.widget.Toolbar tool;

  @NonNull
  public final TextView tvAnalysisRemark;

  @NonNull
  public final TextView tvAnalysisTitle;

  @NonNull
  public final TextView tvAutoNextTitle;

  @NonNull
  public final RTextView tvFixData;

  @NonNull
  public final TextView tvFixDataTip;

  @NonNull
  public final TextView tvNextRemark1;

  @NonNull
  public final TextView tvNextRemark2;

  @NonNull
  public final TextView tvNextRemark3;

  /**
   * tvSize1, tvSize2 and tvSize3 share the RTextView type with tvFixData and nextStepBtn, so a
   * mix-up among them in a subclass would still compile.
   */
  @NonNull
  public final RTextView tvSize1;

  @NonNull
  public final RTextView tvSize2;

  @NonNull
  public final RTextView tvSize3;

  @NonNull
  public final TextView tvSizeContent;

  @NonNull
  public final TextView tvSizeTitle;

  @NonNull
  public final View viewLine;

  /**
   * A subclass must pass the views in exactly this parameter order, because many parameters share
   * a type and a swapped pair would assign the wrong view without any compile error.
   */
  protected ActivityQuestionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout consNextRemark, FrameLayout flShowHidePop, LinearLayout llFixData,
      FrameLayout msv, RTextView nextStepBtn, RecyclerView rvPop, ImageView switchAnalysis,
      ImageView switchNext, Toolbar tool, TextView tvAnalysisRemark, TextView tvAnalysisTitle,
      TextView tvAutoNextTitle, RTextView tvFixData, TextView tvFixDataTip, TextView tvNextRemark1,
      TextView tvNextRemark2, TextView tvNextRemark3, RTextView tvSize1, RTextView tvSize2,
      RTextView tvSize3, TextView tvSizeContent, TextView tvSizeTitle, View viewLine) {
    // _localFieldCount tells the base class how many observable objects to track;
    // ActivityQuestionSettingBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.consNextRemark = consNextRemark;
    this.flShowHidePop = flShowHidePop;
    this.llFixData = llFixData;
    this.msv = msv;
    this.nextStepBtn = nextStepBtn;
    this.rvPop = rvPop;
    this.switchAnalysis = switchAnalysis;
    this.switchNext = switchNext;
    this.tool = tool;
    this.tvAnalysisRemark = tvAnalysisRemark;
    this.tvAnalysisTitle = tvAnalysisTitle;
    this.tvAutoNextTitle = tvAutoNextTitle;
    this.tvFixData = tvFixData;
    this.tvFixDataTip = tvFixDataTip;
    this.tvNextRemark1 = tvNextRemark1;
    this.tvNextRemark2 = tvNextRemark2;
    this.tvNextRemark3 = tvNextRemark3;
    this.tvSize1 = tvSize1;
    this.tvSize2 = tvSize2;
    this.tvSize3 = tvSize3;
    this.tvSizeContent = tvSizeContent;
    this.tvSizeTitle = tvSizeTitle;
    this.viewLine = viewLine;
  }

  /**
   * Passes the default component held by DataBindingUtil, which is null when none has been set, on
   * to the four-argument overload.
   */
  @NonNull
  public static ActivityQuestionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout parameters for the new root view.
    return ViewDataBinding.<ActivityQuestionSettingBinding>inflateInternal(inflater, R.layout.activity_question_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionSettingBinding>inflateInternal(inflater, R.layout.activity_question_setting, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from activity_question_setting, because the
   * lookup that follows is done against that layout id.
   */
  @NonNull
  public static ActivityQuestionSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuestionSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a ViewDataBinding, and the cast relies on the library returning
    // this layout's binding.
    return (ActivityQuestionSettingBinding)bind(component, view, R.layout.activity_question_setting);
  }
}
