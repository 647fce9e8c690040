package com.quamemex.fq.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.activity_apply_invoice. The fields are the invoice form's views: company
 * and personal inputs, the optional extra section, the address selector and the tips. They are
 * fixed once built, and none is driven by a layout variable.
 */
public abstract class ActivityApplyInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final TextView addressTel;

  @NonNull
  public final EditText bankAmountTv;

  @NonNull
  public final EditText bankNameTv;

  @NonNull
  public final EditText companyAddressTv;

  @NonNull
  public final EditText companyNameTv;

  @NonNull
  public final EditText companyPhoneTv;

  @NonNull
  public final EditText emailTv;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final ImageView iconAddress;

  @NonNull
  public final EditText invoiceAmountTv;

  @NonNull
  public final ImageView ivAddressArrRight;

  @NonNull
  public final View layoutCompanyAddressTip;

  @NonNull
  public final View layoutCompanyBankIdTip;

  @NonNull
  public final View layoutCompanyBankNameTip;

  @NonNull
  public final View layoutCompanyPhoneTip;

  @NonNull
  public final View layoutEmailTip;

  @NonNull
  public final LinearLayout llAddressWrapper;

  @NonNull
  public final LinearLayout llCompanyMore;

  @NonNull
  public final LinearLayout llCompanyRequired;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPersonRequired;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final LinearLayout moreContentBtn;

  @NonNull
  public final TextView moreTxt;

  @NonNull
  public final TextView orderAmtTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView reciveNameTv;

  @NonNull
  public final EditText remarkTv;

  @NonNull
  public final ConstraintLayout selectReciveAddress;

  @NonNull
  public final EditText taxNumber;

  @NonNull
  public final TextView temp1;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final Toolbar tool;

  @NonNull
  public final RTextView tvAgreeApply;

  @NonNull
  public final RTextView tvCompanyStart;

  @NonNull
  public final TextView tvInvoiceTips;

  @NonNull
  public final TextView tvInvoiceType;

  @NonNull
  public final RTextView tvPersonStart;

  @NonNull
  public final TextView tvPostageTip1;

  @NonNull
  public final TextView tvPostageTip2;

  /**
   * The order here is alphabetical by field name and is the contract with the subclass, which
   * supplies each argument from a numbered bindings slot. Several arguments share a type, such as
   * the many EditText and TextView ones, so a mismatch compiles fine and silently swaps views.
   */
  protected ActivityApplyInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressDetail, TextView addressTel, EditText bankAmountTv, EditText bankNameTv,
      EditText companyAddressTv, EditText companyNameTv, EditText companyPhoneTv, EditText emailTv,
      EditText etIdCard, EditText etRealName, ImageView iconAddress, EditText invoiceAmountTv,
      ImageView ivAddressArrRight, View layoutCompanyAddressTip, View layoutCompanyBankIdTip,
      View layoutCompanyBankNameTip, View layoutCompanyPhoneTip, View layoutEmailTip,
      LinearLayout llAddressWrapper, LinearLayout llCompanyMore, LinearLayout llCompanyRequired,
      LinearLayout llMore, LinearLayout llPersonRequired, ImageView moreArrow,
      LinearLayout moreContentBtn, TextView moreTxt, TextView orderAmtTv, TextView orderNumberTv,
      TextView reciveNameTv, EditText remarkTv, ConstraintLayout selectReciveAddress,
      EditText taxNumber, TextView temp1, TextView tipsTv, Toolbar tool, RTextView tvAgreeApply,
      RTextView tvCompanyStart, TextView tvInvoiceTips, TextView tvInvoiceType,
      RTextView tvPersonStart, TextView tvPostageTip1, TextView tvPostageTip2) {
    // _localFieldCount is how many observables the base class watches; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressDetail = addressDetail;
    this.addressTel = addressTel;
    this.bankAmountTv = bankAmountTv;
    this.bankNameTv = bankNameTv;
    this.companyAddressTv = companyAddressTv;
    this.companyNameTv = companyNameTv;
    this.companyPhoneTv = companyPhoneTv;
    this.emailTv = emailTv;
    this.etIdCard = etIdCard;
    this.etRealName = etRealName;
    this.iconAddress = iconAddress;
    this.invoiceAmountTv = invoiceAmountTv;
    this.ivAddressArrRight = ivAddressArrRight;
    this.layoutCompanyAddressTip = layoutCompanyAddressTip;
    this.layoutCompanyBankIdTip = layoutCompanyBankIdTip;
    this.layoutCompanyBankNameTip = layoutCompanyBankNameTip;
    this.layoutCompanyPhoneTip = layoutCompanyPhoneTip;
    this.layoutEmailTip = layoutEmailTip;
    this.llAddressWrapper = llAddressWrapper;
    this.llCompanyMore = llCompanyMore;
    this.llCompanyRequired = llCompanyRequired;
    this.llMore = llMore;
    this.llPersonRequired = llPersonRequired;
    this.moreArrow = moreArrow;
    this.moreContentBtn = moreContentBtn;
    this.moreTxt = moreTxt;
    this.orderAmtTv = orderAmtTv;
    this.orderNumberTv = orderNumberTv;
    this.reciveNameTv = reciveNameTv;
    this.remarkTv = remarkTv;
    this.selectReciveAddress = selectReciveAddress;
    this.taxNumber = taxNumber;
    this.temp1 = temp1;
    this.tipsTv = tipsTv;
    this.tool = tool;
    this.tvAgreeApply = tvAgreeApply;
    this.tvCompanyStart = tvCompanyStart;
    this.tvInvoiceTips = tvInvoiceTips;
    this.tvInvoiceType = tvInvoiceType;
    this.tvPersonStart = tvPersonStart;
    this.tvPostageTip1 = tvPostageTip1;
    this.tvPostageTip2 = tvPostageTip2;
  }

  @NonNull
  public static ActivityApplyInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so global binding adapters still take effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityApplyInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, but the binding still refers
    // to the layout's own root view.
    return ViewDataBinding.<ActivityApplyInvoiceBinding>inflateInternal(inflater, R.layout.activity_apply_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityApplyInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityApplyInvoiceBinding>inflateInternal(inflater, R.layout.activity_apply_invoice, null, false, component);
  }

  public static ActivityApplyInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityApplyInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails when the view was not inflated from activity_apply_invoice, since the layout id has to
    // match the view's tag.
    return (ActivityApplyInvoiceBinding)bind(component, view, R.layout.activity_apply_invoice);
  }
}
