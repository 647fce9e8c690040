/*
 * Gives typed access to the views of the fragment_learn_page layout: a frame, a status view, four
 * RTextView labels and an SViewPager. A caller gets an instance in one of two ways: by inflating
 * the layout through an inflate overload, or by attaching to an already inflated tree with bind.
 * Both routes end in ViewDataBinding, which builds the concrete subclass and hands each view to
 * the protected constructor. No bindable variables are declared, so the final view fields are the
 * whole public surface.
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

import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.widget.SViewPager;
import com.ruffian.library.widget.RTextView;

public abstract class FragmentLearnPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final View status;

  @NonNull
  public final RTextView tvLearnAsk;

  @NonNull
  public final RTextView tvLearnHistory;

  @NonNull
  public final RTextView tvLearnNote;

  @NonNull
  public final RTextView tvModeSwitch;

  @NonNull
  public final SViewPager vp;

  /**
   * Stores the view references that the subclass looked up. Each field is final and set once here,
   * so a binding keeps pointing at the same views for its whole life.
   */
  protected FragmentLearnPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout msv, View status, RTextView tvLearnAsk, RTextView tvLearnHistory,
      RTextView tvLearnNote, RTextView tvModeSwitch, SViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msv = msv;
    this.status = status;
    this.tvLearnAsk = tvLearnAsk;
    this.tvLearnHistory = tvLearnHistory;
    this.tvLearnNote = tvLearnNote;
    this.tvModeSwitch = tvModeSwitch;
    this.vp = vp;
  }

  @NonNull
  public static FragmentLearnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so this overload and the deprecated one end in
    // the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentLearnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLearnPageBinding>inflateInternal(inflater, R.layout.fragment_learn_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLearnPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentLearnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout params are applied and
    // the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentLearnPageBinding>inflateInternal(inflater, R.layout.fragment_learn_page, null, false, component);
  }

  public static FragmentLearnPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(Object, View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentLearnPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_learn_page. A view from another
    // layout yields a different binding class, and the cast then throws ClassCastException.
    return (FragmentLearnPageBinding)bind(component, view, R.layout.fragment_learn_page);
  }
}
