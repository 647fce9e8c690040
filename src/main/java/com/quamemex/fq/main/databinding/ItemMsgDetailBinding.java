/*
 * Declares the views and the three bindable variables of the item_msg_detail layout, together with
 * the static methods that inflate the layout or attach the binding to an existing view. Most views
 * come in pairs whose second name ends in Right, next to the left and right ConstraintLayouts,
 * plus single views such as inactive and time. The setters for the message, the current user and
 * the click listener are abstract, so a concrete subclass decides how a new value is stored and
 * rebound. The getters only return the protected fields.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.transformation.TransformationChildCard;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.ui.msg.adapter.MsgDetailListAdapter;
import com.quamemex.fq.main.widget.NiceImageView;

/**
 * Every view is held as a public final field, so callers reach it without a lookup. A subclass
 * supplies each view once, through the constructor.
 */
public abstract class ItemMsgDetailBinding extends ViewDataBinding {
  /**
   * coverBg and coverBgRight are both CardViews; like the other paired fields, each side has its
   * own view instance.
   */
  @NonNull
  public final CardView coverBg;

  @NonNull
  public final CardView coverBgRight;

  /**
   * The goods and ordr backgrounds on both sides are TransformationChildCard. Changing a view's
   * type in the layout means changing the declared type here as well, since the constructor takes
   * these exact types.
   */
  @NonNull
  public final TransformationChildCard goodsBg;

  @NonNull
  public final TransformationChildCard goodsBgRight;

  @NonNull
  public final ImageView goodsCover;

  @NonNull
  public final ImageView goodsCoverRight;

  @NonNull
  public final TextView goodsIncome;

  @NonNull
  public final TextView goodsIncomeRight;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView goodsPriceRight;

  @NonNull
  public final TextView goodsTitle;

  @NonNull
  public final TextView goodsTitleRight;

  /**
   * head and headRight are ImageViews, each sitting next to its own CardView field, headBg and
   * headRightBg.
   */
  @NonNull
  public final ImageView head;

  @NonNull
  public final CardView headBg;

  @NonNull
  public final ImageView headRight;

  @NonNull
  public final CardView headRightBg;

  /**
   * inactive is a MaterialButton that, unlike most views here, has no Right twin.
   */
  @NonNull
  public final MaterialButton inactive;

  /**
   * left and right are the two ConstraintLayouts, one for each side of the paired views.
   */
  @NonNull
  public final ConstraintLayout left;

  @NonNull
  public final TextView liked;

  @NonNull
  public final TextView likedRight;

  /**
   * line, line1 and their Right twins are typed only as View.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line1Right;

  @NonNull
  public final View lineRight;

  /**
   * msg and msgRight are typed as TextInputEditText rather than plain TextView.
   */
  @NonNull
  public final TextInputEditText msg;

  @NonNull
  public final TextInputEditText msgRight;

  @NonNull
  public final ImageView orderCover;

  @NonNull
  public final ImageView orderCoverRight;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderNumRight;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final TextView orderPriceRight;

  /**
   * orderState and orderStateRight are MaterialButtons, while the other order fields are TextViews
   * or ImageViews.
   */
  @NonNull
  public final MaterialButton orderState;

  @NonNull
  public final MaterialButton orderStateRight;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderTimeRight;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final TextView orderTitleRight;

  @NonNull
  public final TransformationChildCard ordrBg;

  @NonNull
  public final TransformationChildCard ordrBgRight;

  /**
   * The picture backgrounds use CircularRevealCardView, a different card type from the goods and
   * order backgrounds.
   */
  @NonNull
  public final CircularRevealCardView pictureBg;

  @NonNull
  public final CircularRevealCardView pictureBgRight;

  @NonNull
  public final NiceImageView pictureMsg;

  @NonNull
  public final NiceImageView pictureMsgRight;

  @NonNull
  public final ConstraintLayout right;

  /**
   * The two send-error views differ in type: the left one is an ImageView and the right one an
   * ImageButton.
   */
  @NonNull
  public final ImageView sendErrorLeft;

  @NonNull
  public final ImageButton sendErrorRight;

  /**
   * sendLoadingLeft and sendLoadingRight are ContentLoadingProgressBar views, one for each side.
   */
  @NonNull
  public final ContentLoadingProgressBar sendLoadingLeft;

  @NonNull
  public final ContentLoadingProgressBar sendLoadingRight;

  @NonNull
  public final TextView time;

  /**
   * Holds the bound message; getData returns it, and it stays null until a value is set.
   */
  @Bindable
  protected MsgVo mData;

  /**
   * A separate MsgUserVo, held apart from the message and returned by getCurrentMsgUserVo.
   */
  @Bindable
  protected MsgUserVo mCurrentMsgUserVo;

  /**
   * The listener type is declared by MsgDetailListAdapter; getCallback returns it.
   */
  @Bindable
  protected MsgDetailListAdapter.OnItemClickListener mCallback;

  /**
   * The view parameters come in the same alphabetical order as the fields and are assigned one to
   * one. A new view must be added at the matching position in both places.
   */
  protected ItemMsgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView coverBg, CardView coverBgRight, TransformationChildCard goodsBg,
      TransformationChildCard goodsBgRight, ImageView goodsCover, ImageView goodsCoverRight,
      TextView goodsIncome, TextView goodsIncomeRight, TextView goodsPrice,
      TextView goodsPriceRight, TextView goodsTitle, TextView goodsTitleRight, ImageView head,
      CardView headBg, ImageView headRight, CardView headRightBg, MaterialButton inactive,
      ConstraintLayout left, TextView liked, TextView likedRight, View line, View line1,
      View line1Right, View lineRight, TextInputEditText msg, TextInputEditText msgRight,
      ImageView orderCover, ImageView orderCoverRight, TextView orderNum, TextView orderNumRight,
      TextView orderPrice, TextView orderPriceRight, MaterialButton orderState,
      MaterialButton orderStateRight, TextView orderTime, TextView orderTimeRight,
      TextView orderTitle, TextView orderTitleRight, TransformationChildCard ordrBg,
      TransformationChildCard ordrBgRight, CircularRevealCardView pictureBg,
      CircularRevealCardView pictureBgRight, NiceImageView pictureMsg,
      NiceImageView pictureMsgRight, ConstraintLayout right, ImageView sendErrorLeft,
      ImageButton sendErrorRight, ContentLoadingProgressBar sendLoadingLeft,
      ContentLoadingProgressBar sendLoadingRight, TextView time) {
    // localFieldCount tells the base class how many observable fields it tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverBg = coverBg;
    this.coverBgRight = coverBgRight;
    this.goodsBg = goodsBg;
    this.goodsBgRight = goodsBgRight;
    this.goodsCover = goodsCover;
    this.goodsCoverRight = goodsCoverRight;
    this.goodsIncome = goodsIncome;
    this.goodsIncomeRight = goodsIncomeRight;
    this.goodsPrice = goodsPrice;
    this.goodsPriceRight = goodsPriceRight;
    this.goodsTitle = goodsTitle;
    this.goodsTitleRight = goodsTitleRight;
    this.head = head;
    this.headBg = headBg;
    this.headRight = headRight;
    this.headRightBg = headRightBg;
    this.inactive = inactive;
    this.left = left;
    this.liked = liked;
    this.likedRight = likedRight;
    this.line = line;
    this.line1 = line1;
    this.line1Right = line1Right;
    this.lineRight = lineRight;
    this.msg = msg;
    this.msgRight = msgRight;
    this.orderCover = orderCover;
    this.orderCoverRight = orderCoverRight;
    this.orderNum = orderNum;
    this.orderNumRight = orderNumRight;
    this.orderPrice = orderPrice;
    this.orderPriceRight = orderPriceRight;
    this.orderState = orderState;
    this.orderStateRight = orderStateRight;
    this.orderTime = orderTime;
    this.orderTimeRight = orderTimeRight;
    this.orderTitle = orderTitle;
    this.orderTitleRight = orderTitleRight;
    this.ordrBg = ordrBg;
    this.ordrBgRight = ordrBgRight;
    this.pictureBg = pictureBg;
    this.pictureBgRight = pictureBgRight;
    this.pictureMsg = pictureMsg;
    this.pictureMsgRight = pictureMsgRight;
    this.right = right;
    this.sendErrorLeft = sendErrorLeft;
    this.sendErrorRight = sendErrorRight;
    this.sendLoadingLeft = sendLoadingLeft;
    this.sendLoadingRight = sendLoadingRight;
    this.time = time;
  }

  /**
   * A concrete subclass defines how a new message is stored and rebound.
   */
  public abstract void setData(@Nullable MsgVo data);

  @Nullable
  public MsgVo getData() {
    return mData;
  }

  public abstract void setCurrentMsgUserVo(@Nullable MsgUserVo currentMsgUserVo);

  @Nullable
  public MsgUserVo getCurrentMsgUserVo() {
    return mCurrentMsgUserVo;
  }

  public abstract void setCallback(@Nullable MsgDetailListAdapter.OnItemClickListener callback);

  @Nullable
  public MsgDetailListAdapter.OnItemClickListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static ItemMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static ItemMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; otherwise root only supplies layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.<ItemMsgDetailBinding>inflateInternal(inflater, R.layout.item_msg_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static ItemMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the new root view gets no layout parameters from a container and is
    // not attached.
    return ViewDataBinding.<ItemMsgDetailBinding>inflateInternal(inflater, R.layout.item_msg_detail, null, false, component);
  }

  public static ItemMsgDetailBinding bind(@NonNull View view) {
    // For a view already inflated from item_msg_detail; the default component is passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static ItemMsgDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view came from item_msg_detail.
    return (ItemMsgDetailBinding)bind(component, view, R.layout.item_msg_detail);
  }
}
