/*
 * Binds an InvoiceFragment to its invoice form. Twenty view fields are filled from source, and
 * five views get click listeners that all call onViewClick with the clicked view. Two of these,
 * the company name input and the submit button, are stored in a fragment field and also serve as
 * click targets; the other three click targets are held only here. All five are kept in this
 * object's fields so that unbind can remove their listeners. unbind clears fields and listeners
 * and may run once.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  private View view5020;

  private View view5021;

  private View view5091;

  private View view5092;

  private View view5104;

  public InvoiceFragment_ViewBinding(final InvoiceFragment target, View source) {
    this.target = target;

    // One local variable is reused for each view that needs a listener, before it is copied into
    // its own field for unbind.
    View view;
    // findRequiredView first fetches an untyped View, then castView checks that it is an EditText
    // under the same id. One lookup thus feeds both the field and the listener, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.company_name_tv, "field 'companyNameEt' and method 'onViewClick'");
    target.companyNameEt = Utils.castView(view, R.id.company_name_tv, "field 'companyNameEt'", EditText.class);
    view5020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.taxNumberEt = Utils.findRequiredViewAsType(source, R.id.tax_number, "field 'taxNumberEt'", EditText.class);
    // taxNumberLine is stored as a plain View, so any widget type is accepted at tax_number_line.
    target.taxNumberLine = Utils.findRequiredView(source, R.id.tax_number_line, "field 'taxNumberLine'");
    // The ViewStub itself is bound. Once the fragment inflates it, the stub leaves the hierarchy,
    // but this field still points to the stub object.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_sub, "field 'viewStub'", ViewStub.class);
    target.moreArrow = Utils.findRequiredViewAsType(source, R.id.more_arrow, "field 'moreArrow'", ImageView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_txt, "field 'moreText'", TextView.class);
    target.invoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoice_amount_tv, "field 'invoiceAmountTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderAmtTv = Utils.findRequiredViewAsType(source, R.id.order_amt_tv, "field 'orderAmtTv'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.reciverNameTv = Utils.findRequiredViewAsType(source, R.id.recive_name_tv, "field 'reciverNameTv'", TextView.class);
    target.reciverTelTv = Utils.findRequiredViewAsType(source, R.id.address_tel, "field 'reciverTelTv'", TextView.class);
    target.reciverDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'reciverDetailTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.taxNumberTipsTv = Utils.findRequiredViewAsType(source, R.id.tax_number_tips, "field 'taxNumberTipsTv'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.invoice_tips_cb, "field 'mCheckBox'", CheckBox.class);
    // The submit button follows the same pattern as the company name field: one lookup, a TextView
    // class check, then a listener.
    view = Utils.findRequiredView(source, R.id.submit_invoice_btn, "field 'submitInvoiceBtn' and method 'onViewClick'");
    target.submitInvoiceBtn = Utils.castView(view, R.id.submit_invoice_btn, "field 'submitInvoiceBtn'", TextView.class);
    view5021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.orgTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.org_type_radio, "field 'orgTypeRadioGroup'", RadioGroup.class);
    target.invoiceTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.invoice_type_radio, "field 'invoiceTypeRadioGroup'", RadioGroup.class);
    target.special_rb = Utils.findRequiredViewAsType(source, R.id.value_add_special, "field 'special_rb'", RadioButton.class);
    // From here on, views are bound only for clicks. They have no fragment field, so this object's
    // fields are their only handle for unbind.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClick'");
    view5091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_content_btn, "method 'onViewClick'");
    view5092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_recive_address, "method 'onViewClick'");
    view5104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyNameEt = null;
    target.taxNumberEt = null;
    target.taxNumberLine = null;
    target.viewStub = null;
    target.moreArrow = null;
    target.moreText = null;
    target.invoiceAmountTv = null;
    target.orderNumberTv = null;
    target.orderAmtTv = null;
    target.iconAddress = null;
    target.reciverNameTv = null;
    target.reciverTelTv = null;
    target.reciverDetailTv = null;
    target.tipsTv = null;
    target.taxNumberTipsTv = null;
    target.mCheckBox = null;
    target.submitInvoiceBtn = null;
    target.orgTypeRadioGroup = null;
    target.invoiceTypeRadioGroup = null;
    target.special_rb = null;

    // Listeners are removed after the fragment fields are nulled. The clickable views are still
    // reachable through this object's own fields at this point, which is why those fields are
    // cleared last.
    view5020.setOnClickListener(null);
    view5020 = null;
    view5021.setOnClickListener(null);
    view5021 = null;
    view5091.setOnClickListener(null);
    view5091 = null;
    view5092.setOnClickListener(null);
    view5092 = null;
    view5104.setOnClickListener(null);
    view5104 = null;
  }
}
