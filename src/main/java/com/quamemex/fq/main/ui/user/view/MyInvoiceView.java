/*
 * Callbacks through which a list screen receives invoice entries, one for a new batch and one for
 * a further batch.
 */
package com.quamemex.fq.main.ui.user.view;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.ui.user.beans.MyInvoiceBean;

import java.util.List;

public interface MyInvoiceView extends IBaseView {
    void setNewDatas(List<MyInvoiceBean.Invoice> datas);
    void setMoreDatas(List<MyInvoiceBean.Invoice> datas);
}
