/*
 * Provides typed access to the fragment_net_check views: a RecyclerView rvResult, an RTextView
 * tvSubmit, a TextView tvTitle and an X5WebView webView. Bindings are created by the static
 * factories. The inflate overloads give R.layout.fragment_net_check to
 * ViewDataBinding.inflateInternal, and bind attaches to a view hierarchy that already exists. Each
 * short overload fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload, so every route ends in one library call.
 */
package com.quamemex.fq.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.other.R;
import com.welvoria.git.x5webview.X5WebView;
import com.ruffian.library.widget.RTextView;

public abstract class FragmentNetCheckBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final RTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final X5WebView webView;

  /**
   * The four views are matched to the fields by position. The base constructor receives the
   * component, root and local field count before any field is set.
   */
  protected FragmentNetCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvResult, RTextView tvSubmit, TextView tvTitle, X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvResult = rvResult;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static FragmentNetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Typical inside a fragment's view creation: pass the container with attachToRoot false and
    // return the binding's root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNetCheckBinding>inflateInternal(inflater, R.layout.fragment_net_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNetCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller decides where the returned tree goes.
    return ViewDataBinding.<FragmentNetCheckBinding>inflateInternal(inflater, R.layout.fragment_net_check, null, false, component);
  }

  public static FragmentNetCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNetCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on R.layout.fragment_net_check, so the result is cast to this binding
    // type.
    return (FragmentNetCheckBinding)bind(component, view, R.layout.fragment_net_check);
  }
}
