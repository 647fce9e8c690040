/*
 * Abstract binding for the pop_privacy layout that exposes two RTextView fields, two TextViews and
 * an X5WebView as final fields, with no variables. The static inflate overloads create the tree
 * through inflateInternal with that layout id, and bind attaches to an existing tree. Each uses
 * DataBindingUtil.getDefaultComponent() when no component is passed, and a subclass supplies the
 * concrete views through the constructor.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.welvoria.git.x5webview.X5WebView;
import com.ruffian.library.widget.RTextView;

public abstract class PopPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvSpanny;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final X5WebView webView;

  /**
   * Parameters follow field-name order, not layout order. tvCancel and tvConfirm share a type, and
   * so do tvSpanny and tvTitle, so swapping either pair still compiles but binds the wrong view.
   */
  protected PopPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView tvCancel, RTextView tvConfirm, TextView tvSpanny, TextView tvTitle,
      X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSpanny = tvSpanny;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static PopPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_privacy, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PopPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the pop_privacy layout id.
    return ViewDataBinding.<PopPrivacyBinding>inflateInternal(inflater, R.layout.pop_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static PopPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.pop_privacy, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PopPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree with no parent and does not attach it.
    return ViewDataBinding.<PopPrivacyBinding>inflateInternal(inflater, R.layout.pop_privacy, null, false, component);
  }

  public static PopPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PopPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a pop_privacy tree.
    return (PopPrivacyBinding)bind(component, view, R.layout.pop_privacy);
  }
}
