/*
 * Declares the typed view handle for the question-library fragment layout, with one public final
 * field per id-bearing view. One of those fields, llQuestionState, is the binding of an included
 * state layout rather than a view. A subclass fills the fields through the protected constructor.
 * The static inflate and bind methods create or attach that subclass for
 * R.layout.fragment_question_lib, using the default DataBindingComponent unless a deprecated
 * overload receives one.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentQuestionLibBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSwitchCourse;

  @NonNull
  public final FrameLayout flShowHidePop;

  @NonNull
  public final Guideline glMaxPos;

  @NonNull
  public final ImageView ivQueNew;

  @NonNull
  public final ImageView ivService;

  /**
   * Holds the nested binding of the included state layout, so its views are reached through it, as
   * in llQuestionState.tvStateTip.
   */
  @NonNull
  public final LayoutQuestionStateBinding llQuestionState;

  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RecyclerView rvPop;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View status;

  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final TextView tvAskQuestion;

  @NonNull
  public final TextView tvCollectQuestion;

  @NonNull
  public final TextView tvCompleteNum;

  @NonNull
  public final TextView tvCorrectRate;

  @NonNull
  public final TextView tvErrorQuestion;

  @NonNull
  public final RTextView tvLastQuestion;

  @NonNull
  public final TextView tvNoteList;

  @NonNull
  public final TextView tvPracticeNum;

  @NonNull
  public final TextView tvRecordQuestion;

  @NonNull
  public final TextView tvSwitchCourse;

  @NonNull
  public final ViewPager vpChapter;

  /**
   * The subclass must pass views in exactly this parameter order. Many parameters share the
   * TextView type, so a swap would still compile but wire the wrong view to a field.
   */
  protected FragmentQuestionLibBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSwitchCourse, FrameLayout flShowHidePop, Guideline glMaxPos,
      ImageView ivQueNew, ImageView ivService, LayoutQuestionStateBinding llQuestionState,
      FrameLayout msv, RecyclerView rvPop, SmartRefreshLayout srl, View status, SlidingTabLayout stl,
      TextView tvAskQuestion, TextView tvCollectQuestion, TextView tvCompleteNum,
      TextView tvCorrectRate, TextView tvErrorQuestion, RTextView tvLastQuestion,
      TextView tvNoteList, TextView tvPracticeNum, TextView tvRecordQuestion,
      TextView tvSwitchCourse, ViewPager vpChapter) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass passes 1, for
    // the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clSwitchCourse = clSwitchCourse;
    this.flShowHidePop = flShowHidePop;
    this.glMaxPos = glMaxPos;
    this.ivQueNew = ivQueNew;
    this.ivService = ivService;
    this.llQuestionState = llQuestionState;
    this.msv = msv;
    this.rvPop = rvPop;
    this.srl = srl;
    this.status = status;
    this.stl = stl;
    this.tvAskQuestion = tvAskQuestion;
    this.tvCollectQuestion = tvCollectQuestion;
    this.tvCompleteNum = tvCompleteNum;
    this.tvCorrectRate = tvCorrectRate;
    this.tvErrorQuestion = tvErrorQuestion;
    this.tvLastQuestion = tvLastQuestion;
    this.tvNoteList = tvNoteList;
    this.tvPracticeNum = tvPracticeNum;
    this.tvRecordQuestion = tvRecordQuestion;
    this.tvSwitchCourse = tvSwitchCourse;
    this.vpChapter = vpChapter;
  }

  /**
   * With attachToParent false, the parent only supplies layout parameters and the caller adds the
   * returned root itself.
   */
  @NonNull
  public static FragmentQuestionLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_question_lib and returns the binding created for
    // it, typed as this class.
    return ViewDataBinding.<FragmentQuestionLibBinding>inflateInternal(inflater, R.layout.fragment_question_lib, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentQuestionLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuestionLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQuestionLibBinding>inflateInternal(inflater, R.layout.fragment_question_lib, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, such as a fragment's root, instead of
   * inflating a new one.
   */
  public static FragmentQuestionLibBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuestionLibBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view before the cast.
    return (FragmentQuestionLibBinding)bind(component, view, R.layout.fragment_question_lib);
  }
}
