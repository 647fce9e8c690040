/*
 * Gives typed access to the single WebView of fragment_answer_web, and creates the binding by
 * inflating that layout or by binding a view already inflated from it. Each overload reaches the
 * data binding library with the same layout id, and the non-deprecated ones pass DataBindingUtil's
 * default component.
 */
package com.quamemex.fq.question.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;

public abstract class FragmentAnswerWebBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The WebView is stored once in a final field; FragmentAnswerWebBindingImpl passes the root view
   * here, because it is the only view.
   */
  protected FragmentAnswerWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentAnswerWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the WebView is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAnswerWebBinding>inflateInternal(inflater, R.layout.fragment_answer_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the WebView detached, for the caller to add.
    return ViewDataBinding.<FragmentAnswerWebBinding>inflateInternal(inflater, R.layout.fragment_answer_web, null, false, component);
  }

  @NonNull
  public static FragmentAnswerWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from fragment_answer_web, which is the WebView itself.
    return (FragmentAnswerWebBinding)bind(component, view, R.layout.fragment_answer_web);
  }
}
