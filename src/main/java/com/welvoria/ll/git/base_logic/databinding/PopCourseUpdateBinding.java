/*
 * Typed handle for the pop_course_update layout, exposing a RecyclerView and a confirm RTextView.
 * The inflate factories create the views from R.layout.pop_course_update, and the bind factories
 * wrap a view that already exists. Every short overload adds DataBindingUtil's default component
 * and forwards to its deprecated counterpart, which calls into ViewDataBinding. Being abstract,
 * the class is obtained only through these factories.
 */
package com.welvoria.ll.git.base_logic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvoria.ll.git.base_logic.R;
import com.ruffian.library.widget.RTextView;

public abstract class PopCourseUpdateBinding extends ViewDataBinding {
  /**
   * Only the view is exposed; no adapter is attached here, so the list shows nothing until a
   * caller sets one.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RTextView tvConfirm;

  /**
   * Both references are final and assigned once, after the superclass has stored the root and the
   * field count.
   */
  protected PopCourseUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, RTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.tvConfirm = tvConfirm;
  }

  /**
   * With attachToRoot true the popup content joins root; with false, root only shapes layout
   * parameters.
   */
  @NonNull
  public static PopCourseUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCourseUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload funnels into this call, so the layout id here decides what is built.
    return ViewDataBinding.<PopCourseUpdateBinding>inflateInternal(inflater, R.layout.pop_course_update, root, attachToRoot, component);
  }

  @NonNull
  public static PopCourseUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopCourseUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root and no attach: the caller receives a detached view tree and must place it itself.
    return ViewDataBinding.<PopCourseUpdateBinding>inflateInternal(inflater, R.layout.pop_course_update, null, false, component);
  }

  public static PopCourseUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopCourseUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from pop_course_update; a binding of another class would
    // throw ClassCastException.
    return (PopCourseUpdateBinding)bind(component, view, R.layout.pop_course_update);
  }
}
