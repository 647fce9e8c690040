/*
 * Holds typed references to the five views of the fragment_my_agreements layout and offers static
 * ways to inflate that layout or to attach to a view already inflated from it. The overloads
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call ViewDataBinding's inflateInternal or bind with this layout's
 * id. The concrete object returned is whatever binding the data binding library maps to that
 * layout.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;

public abstract class FragmentMyAgreementsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View leftIconClick;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  /**
   * Callers pass the views already found in the inflated layout; the fields are final, so they
   * stay the same for the binding's whole life.
   */
  protected FragmentMyAgreementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, View leftIconClick, RecyclerView list, RelativeLayout titleBar,
      TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.leftIconClick = leftIconClick;
    this.list = list;
    this.titleBar = titleBar;
    this.titleName = titleName;
  }

  /**
   * root and attachToRoot keep LayoutInflater's meaning: root supplies layout params, and the new
   * view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentMyAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMyAgreementsBinding>inflateInternal(inflater, R.layout.fragment_my_agreements, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the result has no parent layout params.
   */
  @NonNull
  public static FragmentMyAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMyAgreementsBinding>inflateInternal(inflater, R.layout.fragment_my_agreements, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_my_agreements instead of inflating a new one.
   */
  @NonNull
  public static FragmentMyAgreementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyAgreementsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentMyAgreementsBinding)bind(bindingComponent, view, R.layout.fragment_my_agreements);
  }
}
