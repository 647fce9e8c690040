/*
 * Binds the learn screen layout (R.layout.fragment_learn) to typed references for its views: four
 * DrawableTextView entries, a MagicIndicator with a ViewPager, a frame container and a
 * ViewStubProxy for an error view that is inflated later. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component pass DataBindingUtil's default component. The event handler and view model are kept in
 * bindable fields whose setters are abstract, so a concrete subclass decides what setting them
 * triggers, while the getters just return the stored fields.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.ui.learn.fragment.LearnFragment;
import com.quamemex.fq.main.ui.learn.viewModel.LearnViewModel;
import com.quamemex.fq.main.widget.DrawableTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentLearnBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub, so the error view is not inflated up front; until the stub is inflated its
   * binding is null, and the subclass checks for that before rebinding it.
   */
  @NonNull
  public final ViewStubProxy errorViewSub;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final DrawableTextView learnGroup;

  @NonNull
  public final DrawableTextView learnHistory;

  @NonNull
  public final DrawableTextView learnNote;

  @NonNull
  public final DrawableTextView learnService;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written only through the abstract setter; click dispatch in the subclass reads this field at
   * click time, so the latest value set is the one that receives clicks.
   */
  @Bindable
  protected LearnFragment.EventHandler mEventHandler;

  @Bindable
  protected LearnViewModel mLearnViewModel;

  /**
   * Receives views that a subclass has already located, in a fixed order; _localFieldCount tells
   * the base class how many observable fields the subclass tracks.
   */
  protected FragmentLearnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy errorViewSub, FrameLayout frameContainer, DrawableTextView learnGroup,
      DrawableTextView learnHistory, DrawableTextView learnNote, DrawableTextView learnService,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorViewSub = errorViewSub;
    this.frameContainer = frameContainer;
    this.learnGroup = learnGroup;
    this.learnHistory = learnHistory;
    this.learnNote = learnNote;
    this.learnService = learnService;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setEventHandler(@Nullable LearnFragment.EventHandler eventHandler);

  @Nullable
  public LearnFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }

  public abstract void setLearnViewModel(@Nullable LearnViewModel learnViewModel);

  @Nullable
  public LearnViewModel getLearnViewModel() {
    return mLearnViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the returned root view is not
   * added to it.
   */
  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnBinding>inflateInternal(inflater, R.layout.fragment_learn, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes are not turned into layout
   * params.
   */
  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnBinding>inflateInternal(inflater, R.layout.fragment_learn, null, false, component);
  }

  /**
   * Attaches to a hierarchy already inflated from fragment_learn instead of inflating a new one;
   * view should be that hierarchy's root.
   */
  public static FragmentLearnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLearnBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLearnBinding)bind(component, view, R.layout.fragment_learn);
  }
}
