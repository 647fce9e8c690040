/*
 * Fetches one page of the user's invoices from BuyApi by page number, on the io scheduler, and
 * delivers the MyInvoiceBean to the caller's observer on the Android main thread.
 */
package com.quamemex.fq.main.ui.user.model;

import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.ui.user.beans.MyInvoiceBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:对应的是发票
 */
public class MyInvoiceModel extends BaseModel {


    /**
     * 获取我的发票
     */
    public void getMyInvoiceData(int page, BaseRxObserver<MyInvoiceBean> callback) {
        // The page number is sent exactly as given, and paging state stays with the caller.
        doRxRequest(BuyApi.class).getMyInvoiceData(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


}
