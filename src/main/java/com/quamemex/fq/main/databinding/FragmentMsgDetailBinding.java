/*
 * Gives typed access to the views of fragment_msg_detail: title and connection-state texts, a
 * RecyclerView with a SmartRefreshLayout, a text input with its card background and send button,
 * five ImageViews, an emoji frame and two plain views. It also exposes one bindable
 * MsgDetailViewModle variable. The static inflate and bind factories create the concrete subclass
 * through ViewDataBinding, and the protected constructor stores every view reference once. The
 * subclass stores and applies the model through the abstract setViewmodle, and getViewmodle reads
 * it back.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.ui.msg.viewmodel.MsgDetailViewModle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMsgDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allBg;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView connectState;

  @NonNull
  public final FrameLayout emojicons;

  @NonNull
  public final ImageView expression;

  @NonNull
  public final ImageView goods;

  @NonNull
  public final View guide;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final CardView inputBg;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView order;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final TextView title;

  /**
   * Exposed read-only through getViewmodle. Writes go through the subclass's setViewmodle so that
   * a rebind gets scheduled.
   */
  @Bindable
  protected MsgDetailViewModle mViewmodle;

  /**
   * All seventeen view references are assigned once and never change. The parameter order must
   * match the order in which the subclass passes its looked-up views. Several parameters share a
   * type (five ImageViews, two Views, two TextViews), so swapping two of them would still compile.
   */
  protected FragmentMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allBg, ImageView back, TextView connectState, FrameLayout emojicons,
      ImageView expression, ImageView goods, View guide, TextInputEditText input,
      CardView inputBg, View line, RecyclerView listView, ImageView order, ImageView photo,
      ImageView picture, SmartRefreshLayout refreshLayout, MaterialButton send, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allBg = allBg;
    this.back = back;
    this.connectState = connectState;
    this.emojicons = emojicons;
    this.expression = expression;
    this.goods = goods;
    this.guide = guide;
    this.input = input;
    this.inputBg = inputBg;
    this.line = line;
    this.listView = listView;
    this.order = order;
    this.photo = photo;
    this.picture = picture;
    this.refreshLayout = refreshLayout;
    this.send = send;
    this.title = title;
  }

  /**
   * Implementations must store the model and request a rebind. Callers should use this setter
   * rather than writing the field, so that pending bindings get scheduled.
   */
  public abstract void setViewmodle(@Nullable MsgDetailViewModle viewmodle);

  @Nullable
  public MsgDetailViewModle getViewmodle() {
    return mViewmodle;
  }

  @NonNull
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so every overload reaches the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with the fragment_msg_detail layout id. ViewDataBinding
    // inflates the tree and builds the matching concrete binding.
    return ViewDataBinding.<FragmentMsgDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout params are applied and
    // the caller adds the returned root itself.
    return ViewDataBinding.<FragmentMsgDetailBinding>inflateInternal(inflater, R.layout.fragment_msg_detail, null, false, component);
  }

  public static FragmentMsgDetailBinding bind(@NonNull View view) {
    // Binds to a tree that is already inflated, using the default component, instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(Object, View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentMsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of fragment_msg_detail. A view from another
    // layout throws ClassCastException.
    return (FragmentMsgDetailBinding)bind(component, view, R.layout.fragment_msg_detail);
  }
}
