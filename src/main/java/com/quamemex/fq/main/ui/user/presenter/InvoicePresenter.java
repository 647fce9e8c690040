/*
 * Backs the invoice form: it looks up a company's tax number and submits the invoice fields,
 * passing each result to the attached InvoiceView. Both calls return early when checkView is true.
 * Each builds a BaseRxObserver bound to this presenter, hands it to InvoiceModel and registers it
 * with addDisposable. Failures show the server's message as a toast.
 */
package com.quamemex.fq.main.ui.user.presenter;

import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;
import com.quamemex.fq.main.ui.user.beans.TaxNumberBean;
import com.quamemex.fq.main.ui.user.model.InvoiceModel;
import com.quamemex.fq.main.ui.user.view.InvoiceView;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.Map;

public class InvoicePresenter extends BasePresenter<InvoiceView> {

    private InvoiceModel mInvoiceModel;


    public InvoicePresenter() {
        this.mInvoiceModel = new InvoiceModel();
    }

    /**
     * 根据公司获取税号
     */
    public void getTaxNumber(long id) {
        if (checkView()) return;
        BaseRxObserver observer = new BaseRxObserver<TaxNumberBean>(this) {
            @Override
            public void onLoadFailed(String failedMessage) {
                ToastUtils.show(failedMessage);
            }

            @Override
            public void onLoadSuccess(TaxNumberBean data) {
                // The view is checked again because it may detach while the lookup runs, and the
                // bean is passed on even when it is null.
                if (checkView()) return;
                getView().onTaxNumberSuccess(data);
            }
        };
        mInvoiceModel.getTaxNumberByCompany(id, observer);
        addDisposable(observer);
    }


    /**
     * 提交发票
     *
     * @param map
     */
    public void submitInvoiceInfo(Map<String, Object> map) {
        if (checkView()) return;
        BaseRxObserver observer = new BaseRxObserver<InvoiceDetailBean>(this) {
            @Override
            public void onLoadFailed(String failedMessage) {
                ToastUtils.show(failedMessage);
            }

            @Override
            public void onLoadSuccess(InvoiceDetailBean data) {
                // Success reaches the view only if it is still attached, and the returned
                // InvoiceDetailBean is handed over as is.
                if (getView() != null)
                    getView().onSubmitInvoiceSuccess(data);
            }
        };
        mInvoiceModel.submitInvoiceInfo(map, observer);
        addDisposable(observer);
    }


}
