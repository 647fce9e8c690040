/*
 * Declares the view fields of the activity_customer_service layout and the static factories that
 * inflate that layout or attach to an existing view. Each overload without a component forwards to
 * the one that takes DataBindingUtil's default component. That overload calls inflateInternal or
 * bind with R.layout.activity_customer_service, so every path builds this layout's binding. The
 * protected constructor only stores the views that the subclass has already looked up, and the
 * fields never change after that.
 */
package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public abstract class ActivityCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScreenShot;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final Guideline lineBot;

  @NonNull
  public final Guideline lineLeft;

  @NonNull
  public final Guideline lineRight;

  @NonNull
  public final Guideline lineTop;

  @NonNull
  public final LinearLayout llNoCustomerService;

  /**
   * The layout's root view; the subclass takes it from binding slot 0 and it is the only view
   * whose tag gets cleared.
   */
  @NonNull
  public final RLinearLayout llRoot;

  /**
   * The subclass casts this view to FrameLayout, so the layout must declare it with a compatible
   * type.
   */
  @NonNull
  public final FrameLayout msv;

  @NonNull
  public final NestedScrollView msvContent;

  @NonNull
  public final RoundedImageView rivAvatar;

  /**
   * Held as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View status;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final TextView tvCopyWx;

  @NonNull
  public final RTextView tvExit;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final RTextView tvOfficialTel;

  @NonNull
  public final TextView tvOfficialTel1;

  @NonNull
  public final TextView tvPrivatePhone;

  @NonNull
  public final TextView tvSaveWxQr;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvWxNumber;

  @NonNull
  public final View vTop;

  /**
   * Parameters follow the fields in alphabetical order, and the subclass passes its binding slots
   * in the same order; adding or renaming a view means changing both places together.
   */
  protected ActivityCustomerServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clScreenShot, ImageView ivQrCode, Guideline lineBot,
      Guideline lineLeft, Guideline lineRight, Guideline lineTop, LinearLayout llNoCustomerService,
      RLinearLayout llRoot, FrameLayout msv, NestedScrollView msvContent,
      RoundedImageView rivAvatar, View status, Toolbar tool, TextView tvCopyWx, RTextView tvExit,
      TextView tvHelp, RTextView tvOfficialTel, TextView tvOfficialTel1, TextView tvPrivatePhone,
      TextView tvSaveWxQr, TextView tvTeacher, TextView tvWxNumber, View vTop) {
    // _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
    // no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clScreenShot = clScreenShot;
    this.ivQrCode = ivQrCode;
    this.lineBot = lineBot;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.lineTop = lineTop;
    this.llNoCustomerService = llNoCustomerService;
    this.llRoot = llRoot;
    this.msv = msv;
    this.msvContent = msvContent;
    this.rivAvatar = rivAvatar;
    this.status = status;
    this.tool = tool;
    this.tvCopyWx = tvCopyWx;
    this.tvExit = tvExit;
    this.tvHelp = tvHelp;
    this.tvOfficialTel = tvOfficialTel;
    this.tvOfficialTel1 = tvOfficialTel1;
    this.tvPrivatePhone = tvPrivatePhone;
    this.tvSaveWxQr = tvSaveWxQr;
    this.tvTeacher = tvTeacher;
    this.tvWxNumber = tvWxNumber;
    this.vTop = vTop;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which is whatever DataBindingUtil currently has registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree is returned detached and gets
    // no layout params from a parent.
    return ViewDataBinding.<ActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.activity_customer_service, null, false, component);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root before
    // the binding is returned.
    return ViewDataBinding.<ActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.activity_customer_service, root, attachToRoot, component);
  }

  /**
   * For a view that was already inflated from this layout rather than through inflate.
   */
  public static ActivityCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast holds only for views that
    // come from activity_customer_service.
    return (ActivityCustomerServiceBinding)bind(component, view, R.layout.activity_customer_service);
  }
}
