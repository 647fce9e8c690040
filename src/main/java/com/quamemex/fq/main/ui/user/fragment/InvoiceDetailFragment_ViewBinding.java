/*
 * Binds an InvoiceDetailFragment to its layout by looking up twenty-four views by id and storing
 * each in a field of the fragment. No listeners are attached, so the fragment only reads and fills
 * these views. Every lookup is required, so the layout must already be inflated into source: a
 * missing id fails at once with an exception naming the field. unbind reverses the constructor and
 * may be called only once.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.TitleView;

public class InvoiceDetailFragment_ViewBinding implements Unbinder {
  private InvoiceDetailFragment target;

  /**
   * Lookups run in the order written, and the first id missing from source stops the constructor.
   * The earlier fields are then left set and the later ones untouched.
   */
  public InvoiceDetailFragment_ViewBinding(InvoiceDetailFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.invoiceAmountTv = Utils.findRequiredViewAsType(source, R.id.invoice_amount_tv, "field 'invoiceAmountTv'", TextView.class);
    target.companyAddressTv = Utils.findRequiredViewAsType(source, R.id.company_address_tv, "field 'companyAddressTv'", TextView.class);
    // findRequiredViewAsType also checks the view's class, so a layout that puts a different
    // widget under org_type_radio fails here rather than at a later cast inside the fragment.
    target.orgTypeRg = Utils.findRequiredViewAsType(source, R.id.org_type_radio, "field 'orgTypeRg'", RadioGroup.class);
    target.invoiceTypeRg = Utils.findRequiredViewAsType(source, R.id.invoice_type_radio, "field 'invoiceTypeRg'", RadioGroup.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
    target.taxNumberTv = Utils.findRequiredViewAsType(source, R.id.tax_number, "field 'taxNumberTv'", TextView.class);
    target.companyPhoneTv = Utils.findRequiredViewAsType(source, R.id.company_phone_tv, "field 'companyPhoneTv'", TextView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    target.bankAmountTv = Utils.findRequiredViewAsType(source, R.id.bank_amount_tv, "field 'bankAmountTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    target.receiveTxt = Utils.findRequiredViewAsType(source, R.id.receive_txt, "field 'receiveTxt'", TextView.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receive_time, "field 'receiveTime'", TextView.class);
    target.noReceiveTxt = Utils.findRequiredViewAsType(source, R.id.no_receive_txt, "field 'noReceiveTxt'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.recive_name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.address_tel, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressTv'", TextView.class);
    // modifyAddressLayout is typed as TextView, so the view under modify_address_layout must be a
    // TextView or a subclass, or this lookup fails. logisticsLayout on the next line takes a
    // RelativeLayout instead.
    target.modifyAddressLayout = Utils.findRequiredViewAsType(source, R.id.modify_address_layout, "field 'modifyAddressLayout'", TextView.class);
    target.logisticsLayout = Utils.findRequiredViewAsType(source, R.id.recive_status, "field 'logisticsLayout'", RelativeLayout.class);
    target.editInvoiceBtn = Utils.findRequiredViewAsType(source, R.id.edit_invoice_btn, "field 'editInvoiceBtn'", TextView.class);
    target.invoiceStatusTv = Utils.findRequiredViewAsType(source, R.id.invoice_status_tv, "field 'invoiceStatusTv'", TextView.class);
    target.invoiceNumTv = Utils.findRequiredViewAsType(source, R.id.invoice_num_tv, "field 'invoiceNumTv'", TextView.class);
    target.orderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'orderAmountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared, so a repeat call sees
    // null and throws.
    InvoiceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the fragment's references to the views. After unbind the
    // fragment must not touch any of them until a new binding assigns them again.
    target.titleView = null;
    target.invoiceAmountTv = null;
    target.companyAddressTv = null;
    target.orgTypeRg = null;
    target.invoiceTypeRg = null;
    target.companyNameTv = null;
    target.taxNumberTv = null;
    target.companyPhoneTv = null;
    target.bankNameTv = null;
    target.bankAmountTv = null;
    target.remarkTv = null;
    target.emailTv = null;
    target.receiveTxt = null;
    target.receiveTime = null;
    target.noReceiveTxt = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.modifyAddressLayout = null;
    target.logisticsLayout = null;
    target.editInvoiceBtn = null;
    target.invoiceStatusTv = null;
    target.invoiceNumTv = null;
    target.orderAmountTv = null;
  }
}
