/*
 * Holds typed references to the three views of fragment_recommend_goods, a FrameLayout, a
 * RecyclerView and a SmartRefreshLayout, and offers static ways to inflate that layout or bind to
 * a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated ones, which call ViewDataBinding's
 * inflateInternal or bind with this layout's id.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentRecommendGoodsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Callers pass the views already found in the inflated layout, in this parameter order; the
   * fields are final afterwards.
   */
  protected FragmentRecommendGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout msv, RecyclerView rv, SmartRefreshLayout srl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.rv = rv;
    this.srl = srl;
  }

  /**
   * root gives layout params and receives the new view only when attachToRoot is true.
   */
  @NonNull
  public static FragmentRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentRecommendGoodsBinding>inflateInternal(inflater, R.layout.fragment_recommend_goods, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentRecommendGoodsBinding>inflateInternal(inflater, R.layout.fragment_recommend_goods, null, false, bindingComponent);
  }

  /**
   * Binds to an existing view from fragment_recommend_goods instead of inflating a new one.
   */
  @NonNull
  public static FragmentRecommendGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendGoodsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentRecommendGoodsBinding)bind(bindingComponent, view, R.layout.fragment_recommend_goods);
  }
}
