package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_base_binding_list. The frame of BaseBindingListViewModelFragment: title bar, refreshable list, bottom bar and loading state.
 */
public abstract class FragmentBaseBindingListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomview;

  @NonNull
  public final ImageView leftIconClick;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ImageView loadingAnimation;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  /**
   * The views arrive already found and cast by the subclass constructor, in the order listed here.
   * _localFieldCount is the number of observed fields.
   */
  protected FragmentBaseBindingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomview,
      ImageView leftIconClick,
      RecyclerView list,
      FrameLayout loading,
      ImageView loadingAnimation,
      SmartRefreshLayout refreshLayout,
      RelativeLayout titleBar,
      TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomview = bottomview;
    this.leftIconClick = leftIconClick;
    this.list = list;
    this.loading = loading;
    this.loadingAnimation = loadingAnimation;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.titleName = titleName;
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root only supplies layout
   * params. A null root gives no params at all.
   */
  @NonNull
  public static FragmentBaseBindingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is typed as Object and is passed to inflateInternal unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseBindingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseBindingListBinding>inflateInternal(inflater, R.layout.fragment_base_binding_list, root, attachToRoot, component);
  }

  /**
   * There is no parent here, so layout params on the layout's root element are not applied until
   * the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentBaseBindingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseBindingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseBindingListBinding>inflateInternal(inflater, R.layout.fragment_base_binding_list, null, false, component);
  }

  /**
   * view must be the root of fragment_base_binding_list, and the result is cast to this type.
   */
  public static FragmentBaseBindingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseBindingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Every bind and inflate path uses the same layout id, so the fields above always come from
    // fragment_base_binding_list.
    return (FragmentBaseBindingListBinding)bind(component, view, R.layout.fragment_base_binding_list);
  }
}
