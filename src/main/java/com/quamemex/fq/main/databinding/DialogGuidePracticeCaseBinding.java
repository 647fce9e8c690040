/*
 * Binds the dialog_guide_practice_case layout, which holds two ConstraintLayout fields, close and
 * open, four image fields (slideClose, konwClose, slideOpen, konwOpen) and a plain View named
 * center. The static inflate methods build a new view tree from this layout id. The bind methods
 * attach to a tree that has already been inflated. Both paths go through ViewDataBinding, which
 * creates a concrete subclass and fills these final fields through the protected constructor. The
 * overloads without a component argument use the default DataBindingComponent.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public abstract class DialogGuidePracticeCaseBinding extends ViewDataBinding {
  @NonNull
  public final View center;

  @NonNull
  public final ConstraintLayout close;

  @NonNull
  public final ImageView konwClose;

  @NonNull
  public final ImageView konwOpen;

  @NonNull
  public final ConstraintLayout open;

  @NonNull
  public final ImageView slideClose;

  @NonNull
  public final ImageView slideOpen;

  /**
   * Subclasses pass the views by position, so each argument must line up with this parameter list.
   * Swapping two arguments of the same type, such as the two ConstraintLayouts or any two of the
   * four ImageViews, would still compile but would bind the wrong views.
   */
  protected DialogGuidePracticeCaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View center, ConstraintLayout close, ImageView konwClose,
      ImageView konwOpen, ConstraintLayout open, ImageView slideClose, ImageView slideOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.close = close;
    this.konwClose = konwClose;
    this.konwOpen = konwOpen;
    this.open = open;
    this.slideClose = slideClose;
    this.slideOpen = slideOpen;
  }

  @NonNull
  public static DialogGuidePracticeCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one; null is forwarded as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_guide_practice_case, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogGuidePracticeCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<DialogGuidePracticeCaseBinding>inflateInternal(inflater, R.layout.dialog_guide_practice_case, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuidePracticeCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root view comes back detached and ready to be set as dialog
    // content or added elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_guide_practice_case, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogGuidePracticeCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, which matches the two-argument DataBindingUtil
    // call named above.
    return ViewDataBinding.<DialogGuidePracticeCaseBinding>inflateInternal(inflater, R.layout.dialog_guide_practice_case, null, false, component);
  }

  public static DialogGuidePracticeCaseBinding bind(@NonNull View view) {
    // Uses the default component, so the result matches calling the deprecated overload with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogGuidePracticeCaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from dialog_guide_practice_case, because the
    // lookup is keyed on that layout id.
    return (DialogGuidePracticeCaseBinding)bind(component, view, R.layout.dialog_guide_practice_case);
  }
}
