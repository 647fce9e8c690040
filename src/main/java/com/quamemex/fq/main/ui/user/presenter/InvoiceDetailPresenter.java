/*
 * Drives the invoice detail screen: it loads an invoice by number and updates its address. Each
 * call builds a BaseRxObserver bound to this presenter, hands it to InvoiceDetailModel to run the
 * request, and registers it with addDisposable. The detail load shows loading first, reports the
 * result to the attached InvoiceDetailView, and hides loading in onComplete. The address update
 * only shows toasts.
 */
package com.quamemex.fq.main.ui.user.presenter;

import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;
import com.quamemex.fq.main.ui.user.model.InvoiceDetailModel;
import com.quamemex.fq.main.ui.user.view.InvoiceDetailView;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.Map;

public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailView> {
    /**
     * Created in the constructor, so each presenter has its own model.
     */
    private InvoiceDetailModel invoiceDetailModel;


    public InvoiceDetailPresenter() {
        this.invoiceDetailModel = new InvoiceDetailModel();
    }

    /**
     * 获取发票详情
     *
     * @param invoiceNo
     */
    public void getInvoiceDetail(String invoiceNo) {
        // Returns early when checkView is true, before any loading view is shown or any request is
        // sent.
        if (checkView()) return;
        getView().showLoading("");
        BaseRxObserver observer = new BaseRxObserver<InvoiceDetailBean>(this) {
            @Override
            public void onLoadFailed(String failedMessage) {
                // Both failure paths show the error state with an empty message, and only while a
                // view is attached.
                if (getView() != null)
                    getView().showError("");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (getView() != null)
                    getView().showError("");
            }

            @Override
            public void onLoadSuccess(InvoiceDetailBean data) {
                // The view is checked again because it can detach while the request is running.
                if (checkView()) return;
                // A null bean shows the empty state instead of the detail.
                if (data != null) {
                    getView().onInvoiceDetailSuccess(data);
                } else {
                    getView().showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null)
                    getView().hideLoading();
            }
        };
        invoiceDetailModel.getInvoiceDetail(invoiceNo, observer);
        // Registering the observer puts this request among the presenter's disposables.
        addDisposable(observer);
    }


    /**
     * 更新地址
     *
     * @param map
     */
    public void updateInvoiceAddress(Map<String, Object> map) {
        // No view check is made here, so the request is sent even with no view attached, and its
        // results only appear as toasts.
        BaseRxObserver observer = new BaseRxObserver<String>(this) {
            @Override
            public void onLoadFailed(String failedMessage) {
                ToastUtils.show(failedMessage);
            }

            @Override
            public void onLoadSuccess(String data) {
                ToastUtils.show("地址修改成功");
            }
        };
        invoiceDetailModel.updateInvoiceAddress(map, observer);
        addDisposable(observer);
    }
}
