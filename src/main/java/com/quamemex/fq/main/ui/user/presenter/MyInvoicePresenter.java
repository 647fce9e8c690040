/*
 * Pages through the user's invoices for MyInvoiceView: getNewDatas loads page 1 and replaces the
 * list, and getMoreDatas loads the next page and appends it. Both share currentPage, which each
 * call sets or advances before it requests. Both also update pageSize, which takes the server's
 * total page count from each non-null response. Observers are created per call, bound to this
 * presenter and registered with addDisposable.
 */
package com.quamemex.fq.main.ui.user.presenter;

import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.ui.user.beans.MyInvoiceBean;
import com.quamemex.fq.main.ui.user.model.MyInvoiceModel;
import com.quamemex.fq.main.ui.user.view.MyInvoiceView;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

public class MyInvoicePresenter extends BasePresenter<MyInvoiceView> {

    /**
     * A 1-based page counter; after getNewDatas followed by two getMoreDatas calls it holds 3.
     */
    private int currentPage = 1;
    /**
     * Holds getTotalPages from the last non-null response and starts at 1.
     */
    private int pageSize = 1;
    private MyInvoiceModel mMyInvoiceModel;

    public MyInvoicePresenter() {
        this.mMyInvoiceModel = new MyInvoiceModel();
    }


    /**
     * 获取最新数据
     */
    public void getNewDatas(boolean isRefresh) {
        if (checkView()) return;
        currentPage = 1;
        // The loading view appears only when isRefresh is false, and a refresh skips it.
        if (!isRefresh) {
            getView().showLoading("");
        }
        BaseRxObserver observer = new BaseRxObserver<MyInvoiceBean>(this) {
            @Override
            public void onLoadFailed(String failedMessage) {
                if (getView() != null)
                    getView().showError(failedMessage);
            }

            @Override
            public void onLoadSuccess(MyInvoiceBean data) {
                if (checkView()) return;
                // A null bean leaves both the list and pageSize as they were, and nothing is
                // shown.
                if (data != null) {
                    pageSize = data.getTotalPages();
                    getView().setNewDatas(data.getResults());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stream errors show the throwable's message in the error state after the base
                // handling.
                if (getView() != null)
                    getView().showError(e.getMessage());
            }
        };
        mMyInvoiceModel.getMyInvoiceData(currentPage, observer);
        addDisposable(observer);
    }

    /**
     * 获取更多数据
     */
    public void getMoreDatas() {
        if (checkView()) return;
        currentPage += 1;

        BaseRxObserver observer = new BaseRxObserver<MyInvoiceBean>(this) {
            @Override
            public void onLoadFailed(String failedMessage) {
                // A failure while loading more only shows a toast, so the current rows stay and
                // currentPage stays advanced.
                ToastUtils.show(failedMessage);
            }

            @Override
            public void onLoadSuccess(MyInvoiceBean data) {
                // A null response keeps the page count and is passed on as no rows, so the list
                // finishes loading more.
                if (data != null)
                    pageSize = data.getTotalPages();
                if (getView() != null)
                    getView().setMoreDatas(data != null ? data.getResults() : null);
            }
        };
        mMyInvoiceModel.getMyInvoiceData(currentPage, observer);
        addDisposable(observer);
    }
}
