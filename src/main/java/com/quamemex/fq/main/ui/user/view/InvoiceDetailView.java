/*
 * Callback through which a screen receives the details of one invoice.
 */
package com.quamemex.fq.main.ui.user.view;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;

public interface InvoiceDetailView extends IBaseView {
    void onInvoiceDetailSuccess(InvoiceDetailBean info);
}
