/*
 * Binds activity_web to typed fields: an ImageView ivClose, a Toolbar tool, a TextView tvTitle and
 * an X5WebView webView. ActivityWebBindingImpl fills the abstract constructor with views located
 * in the layout. Callers obtain instances through the static factories: inflate sends
 * R.layout.activity_web to ViewDataBinding.inflateInternal, and bind wraps an existing tree. Each
 * overload lacking a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated counterpart.
 */
package com.quamemex.fq.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.other.R;
import com.welvoria.git.x5webview.X5WebView;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final X5WebView webView;

  /**
   * Fields are assigned once from the arguments after the super call and never change afterwards.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, Toolbar tool, TextView tvTitle, X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tool = tool;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: attachToRoot true adds the tree to root, and false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses R.layout.activity_web, which keeps the cast to ActivityWebBinding
    // consistent.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
