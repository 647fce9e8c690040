/*
 * Declares the four views of the activity_del_account_pre layout: a toolbar, two RTextView
 * controls and an X5WebView. It also provides the static factories that inflate or attach that
 * layout. Overloads without a component forward to the ones that take DataBindingUtil's default
 * component, which call inflateInternal or bind with R.layout.activity_del_account_pre. The
 * constructor only stores the views the subclass looked up.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.welvoria.git.x5webview.X5WebView;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityDelAccountPreBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar tool;

  @NonNull
  public final RTextView tvBack;

  @NonNull
  public final RTextView tvNext;

  @NonNull
  public final X5WebView webView;

  /**
   * Parameters follow the fields in alphabetical order, and the subclass passes its slots in this
   * order, so any change to the views must change both places together.
   */
  protected ActivityDelAccountPreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar tool, RTextView tvBack, RTextView tvNext, X5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tool = tool;
    this.tvBack = tvBack;
    this.tvNext = tvNext;
    this.webView = webView;
  }

  @NonNull
  public static ActivityDelAccountPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDelAccountPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached and has no parent
    // layout params.
    return ViewDataBinding.<ActivityDelAccountPreBinding>inflateInternal(inflater, R.layout.activity_del_account_pre, null, false, component);
  }

  @NonNull
  public static ActivityDelAccountPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDelAccountPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the new tree is added to root.
    return ViewDataBinding.<ActivityDelAccountPreBinding>inflateInternal(inflater, R.layout.activity_del_account_pre, root, attachToRoot, component);
  }

  public static ActivityDelAccountPreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDelAccountPreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_del_account_pre, because that layout
    // id decides which binding class is built.
    return (ActivityDelAccountPreBinding)bind(component, view, R.layout.activity_del_account_pre);
  }
}
