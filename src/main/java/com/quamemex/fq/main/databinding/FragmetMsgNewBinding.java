/*
 * Gives typed access to the list and title views of the fragmet_msg_new layout and the static ways
 * to obtain that binding. Both fields are assigned once by the protected constructor from views a
 * concrete subclass supplies; the inflate and bind overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding with
 * the layout resource.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;

public abstract class FragmetMsgNewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final TextView title;

  /**
   * A subclass passes the list view before the title.
   */
  protected FragmetMsgNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listview, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.title = title;
  }

  @NonNull
  public static FragmetMsgNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmetMsgNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmetMsgNewBinding>inflateInternal(inflater, R.layout.fragmet_msg_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmetMsgNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmetMsgNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<FragmetMsgNewBinding>inflateInternal(inflater, R.layout.fragmet_msg_new, null, false, component);
  }

  @NonNull
  public static FragmetMsgNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmetMsgNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragmet_msg_new; the cast assumes the layout resource
    // belongs to this class.
    return (FragmetMsgNewBinding)bind(component, view, R.layout.fragmet_msg_new);
  }
}
