package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

/**
 * Binding for dialog_guide_practice, exposing the two image views konw and slide; it declares no
 * variables.
 */
public abstract class DialogGuidePracticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView konw;

  @NonNull
  public final ImageView slide;

  protected DialogGuidePracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView konw, ImageView slide) {
    // Base state is initialised first, then the view references, which stay fixed for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.konw = konw;
    this.slide = slide;
  }

  @NonNull
  public static DialogGuidePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component so all inflate paths share
    // one implementation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_guide_practice, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogGuidePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGuidePracticeBinding>inflateInternal(inflater, R.layout.dialog_guide_practice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuidePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller owns attaching the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_guide_practice, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogGuidePracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGuidePracticeBinding>inflateInternal(inflater, R.layout.dialog_guide_practice, null, false, component);
  }

  public static DialogGuidePracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogGuidePracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id argument lets the library pick the binding class; binding a view from another
    // layout fails the cast.
    return (DialogGuidePracticeBinding)bind(component, view, R.layout.dialog_guide_practice);
  }
}
