/*
 * Callbacks for an invoice screen: one receives tax number data, the other the invoice detail
 * returned by a submission.
 */
package com.quamemex.fq.main.ui.user.view;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;
import com.quamemex.fq.main.ui.user.beans.TaxNumberBean;

public interface InvoiceView extends IBaseView {
    void onTaxNumberSuccess(TaxNumberBean info);
    void onSubmitInvoiceSuccess(InvoiceDetailBean info);
}
