/*
 * Exposes the seven views of the headline layout through final fields: a title bar with two icons
 * and a title, a MagicIndicator and a ViewPager. Static factories either inflate fragment_headline
 * or bind an existing root. The overloads without a component pass DataBindingUtil's default
 * component to the ones that take it. No bindable variables are declared, so the subclass only
 * resolves views.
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
import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHeadlineBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator categoryLevel1;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View leftIconClick;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The fields are filled in parameter order, and the subclass passes each view from its lookup
   * slot in that same order.
   */
  protected FragmentHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator categoryLevel1, ImageView leftIcon, View leftIconClick, ImageView search,
      RelativeLayout titleBar, TextView titleName, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryLevel1 = categoryLevel1;
    this.leftIcon = leftIcon;
    this.leftIconClick = leftIconClick;
    this.search = search;
    this.titleBar = titleBar;
    this.titleName = titleName;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, fragment_headline is inflated into root, and the binding is
    // returned in either case.
    return ViewDataBinding.<FragmentHeadlineBinding>inflateInternal(inflater, R.layout.fragment_headline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so root layout_ attributes are not applied until the
    // caller adds the view.
    return ViewDataBinding.<FragmentHeadlineBinding>inflateInternal(inflater, R.layout.fragment_headline, null, false, component);
  }

  public static FragmentHeadlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeadlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_headline.
    return (FragmentHeadlineBinding)bind(component, view, R.layout.fragment_headline);
  }
}
