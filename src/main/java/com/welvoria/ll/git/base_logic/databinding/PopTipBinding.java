/*
 * Typed handle for the pop_tip layout: a title, a content text and two RTextView buttons for
 * cancel and confirm. The inflate factories create the views from R.layout.pop_tip, and the bind
 * factories wrap an existing view. The short overloads add DataBindingUtil's default component and
 * forward to their deprecated forms, which call ViewDataBinding. As an abstract class it is
 * reached only through these factories.
 */
package com.welvoria.ll.git.base_logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvoria.ll.git.base_logic.R;
import com.ruffian.library.widget.RTextView;

public abstract class PopTipBinding extends ViewDataBinding {
  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  /**
   * tvContent and tvTitle are plain TextViews, while the two buttons use RTextView.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * All four fields are final and assigned once, after ViewDataBinding has stored the root and the
   * field count.
   */
  protected PopTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView tvCancel, RTextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot true adds the tip's views to root; false uses root only for layout parameters.
   */
  @NonNull
  public static PopTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here, so the pop_tip layout id decides which views exist.
    return ViewDataBinding.<PopTipBinding>inflateInternal(inflater, R.layout.pop_tip, root, attachToRoot, component);
  }

  @NonNull
  public static PopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no root and no attach, the caller gets a parentless tree and must place it itself.
    return ViewDataBinding.<PopTipBinding>inflateInternal(inflater, R.layout.pop_tip, null, false, component);
  }

  public static PopTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view from pop_tip; a binding of a different class throws
    // ClassCastException.
    return (PopTipBinding)bind(component, view, R.layout.pop_tip);
  }
}
