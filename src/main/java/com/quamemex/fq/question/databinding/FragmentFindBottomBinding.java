/*
 * Gives typed access to the views of fragment_find_bottom: a SmartRefreshLayout, an RLinearLayout
 * card, a RecyclerView, an ImageView, and paired text views for the exam name, total score and
 * time used, along with a FrameLayout named msv. It creates the binding by inflating that layout
 * or by binding a view already inflated from it, and every overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The views stay
 * fixed in final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.question.R;
import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentFindBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RLinearLayout llCard;

  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RecyclerView rvDesc;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * The value text views and their tip text views share the TextView type, so tvTotalScore and
   * tvTotalScoreTip could be swapped without any compile error.
   */
  @NonNull
  public final TextView tvTotalScoreTip;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUseTimeTip;

  /**
   * A subclass must pass the views in this exact order; five of them are TextViews, so a swapped
   * pair would compile and bind the wrong view.
   */
  protected FragmentFindBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStart, RLinearLayout llCard, FrameLayout msv, RecyclerView rvDesc,
      SmartRefreshLayout srl, TextView tvExamName, TextView tvTotalScore, TextView tvTotalScoreTip,
      TextView tvUseTime, TextView tvUseTimeTip) {
    // _localFieldCount sets how many observable objects the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStart = ivStart;
    this.llCard = llCard;
    this.msv = msv;
    this.rvDesc = rvDesc;
    this.srl = srl;
    this.tvExamName = tvExamName;
    this.tvTotalScore = tvTotalScore;
    this.tvTotalScoreTip = tvTotalScoreTip;
    this.tvUseTime = tvUseTime;
    this.tvUseTimeTip = tvUseTimeTip;
  }

  @NonNull
  public static FragmentFindBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentFindBottomBinding>inflateInternal(inflater, R.layout.fragment_find_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFindBottomBinding>inflateInternal(inflater, R.layout.fragment_find_bottom, null, false, component);
  }

  @NonNull
  public static FragmentFindBottomBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from fragment_find_bottom, because the
    // lookup uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFindBottomBinding)bind(component, view, R.layout.fragment_find_bottom);
  }
}
