package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.ui.msg.adapter.MsgListAdapter;

/**
 * Binding for item_msg_list, one conversation row showing a MsgUserVo with name, last message,
 * time and a count badge.
 */
public abstract class ItemMsgListBinding extends ViewDataBinding {
  @NonNull
  public final View guideCenter;

  @NonNull
  public final CardView headBg;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final CardView numBg;

  @NonNull
  public final TextView time;

  /**
   * The conversation shown; change it through setData so the subclass can schedule a rebind.
   */
  @Bindable
  protected MsgUserVo mData;

  /**
   * Listener from MsgListAdapter that receives clicks on this row; null means clicks are not
   * delivered.
   */
  @Bindable
  protected MsgListAdapter.OnItemClickListener mCallback;

  /**
   * Each view parameter is one child of item_msg_list, assigned once here and never null
   * afterwards.
   */
  protected ItemMsgListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View guideCenter, CardView headBg, TextView msg, TextView name, TextView num,
      CardView numBg, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideCenter = guideCenter;
    this.headBg = headBg;
    this.msg = msg;
    this.name = name;
    this.num = num;
    this.numBg = numBg;
    this.time = time;
  }

  public abstract void setData(@Nullable MsgUserVo data);

  @Nullable
  public MsgUserVo getData() {
    return mData;
  }

  public abstract void setCallback(@Nullable MsgListAdapter.OnItemClickListener callback);

  @Nullable
  public MsgListAdapter.OnItemClickListener getCallback() {
    return mCallback;
  }

  /**
   * Inflates item_msg_list under root using the default binding component; root supplies layout
   * params even when attachToRoot is false.
   */
  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMsgListBinding>inflateInternal(inflater, R.layout.item_msg_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params until it is added to a
   * container.
   */
  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMsgListBinding>inflateInternal(inflater, R.layout.item_msg_list, null, false, component);
  }

  /**
   * Binds a view already inflated from item_msg_list; the view must come from that layout for the
   * cast to hold.
   */
  public static ItemMsgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static ItemMsgListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base class check the view belongs to item_msg_list before
    // creating the binding.
    return (ItemMsgListBinding)bind(component, view, R.layout.item_msg_list);
  }
}
