/*
 * Gives typed access to the fragment_learn_group layout, which holds a MagicIndicator and a
 * ViewPager and declares no binding variables. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind attaches to a hierarchy already
 * inflated from it. Overloads without a component pass DataBindingUtil's default component, so
 * callers normally use the shorter forms.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentLearnGroupBinding extends ViewDataBinding {
  /**
   * Indicator shown with the pager below; nothing in this class links the two, so keeping them in
   * step is left to the code that uses the binding.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives views already located by a subclass and only stores them.
   */
  protected FragmentLearnGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot false, the inflated root is returned unattached and root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentLearnGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLearnGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnGroupBinding>inflateInternal(inflater, R.layout.fragment_learn_group, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentLearnGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLearnGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnGroupBinding>inflateInternal(inflater, R.layout.fragment_learn_group, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating one; the view should be the root of a
   * fragment_learn_group hierarchy.
   */
  public static FragmentLearnGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLearnGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLearnGroupBinding)bind(component, view, R.layout.fragment_learn_group);
  }
}
