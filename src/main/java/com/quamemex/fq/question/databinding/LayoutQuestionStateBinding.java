/*
 * Declares the typed view handle for a state layout that other layouts include. It holds an error
 * image, the root LinearLayout, an RTextView button and two tip texts. The protected constructor
 * only stores the views a subclass found. The static inflate and bind methods create or attach
 * that subclass for R.layout.layout_question_state, using the default DataBindingComponent unless
 * a deprecated overload receives one.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RTextView;

public abstract class LayoutQuestionStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivErrImg;

  /**
   * The layout's root is itself a named field, so the subclass keeps no separate root field.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RTextView tvBtnOpt;

  @NonNull
  public final TextView tvStateSubTip;

  @NonNull
  public final TextView tvStateTip;

  /**
   * Parameter order fixes which view lands in which field. The two tip TextViews share a type, so
   * swapping them would still compile.
   */
  protected LayoutQuestionStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivErrImg, LinearLayout llRoot, RTextView tvBtnOpt, TextView tvStateSubTip,
      TextView tvStateTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivErrImg = ivErrImg;
    this.llRoot = llRoot;
    this.tvBtnOpt = tvBtnOpt;
    this.tvStateSubTip = tvStateSubTip;
    this.tvStateTip = tvStateTip;
  }

  /**
   * With attachToParent true the root is added to parent; with false, parent only provides layout
   * parameters.
   */
  @NonNull
  public static LayoutQuestionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutQuestionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutQuestionStateBinding>inflateInternal(inflater, R.layout.layout_question_state, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutQuestionStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutQuestionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutQuestionStateBinding>inflateInternal(inflater, R.layout.layout_question_state, null, false, component);
  }

  /**
   * Attaches to a view already inflated from layout_question_state, for example one placed by a
   * containing layout's include.
   */
  public static LayoutQuestionStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutQuestionStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutQuestionStateBinding)bind(component, view, R.layout.layout_question_state);
  }
}
