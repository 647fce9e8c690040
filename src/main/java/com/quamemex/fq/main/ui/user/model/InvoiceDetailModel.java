/*
 * Wraps two BuyApi invoice calls: fetching an invoice's detail by its number, and updating the
 * invoice address from a field map. Each call subscribes on the io scheduler, delivers on the
 * Android main thread, and hands its result to the caller's BaseRxObserver.
 */
package com.quamemex.fq.main.ui.user.model;

import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Description:对应的是发票
 */
public class InvoiceDetailModel extends BaseModel {


    /**
     * 获取发票详情
     *
     * @param invoiceNo
     */
    public void getInvoiceDetail(String invoiceNo, BaseRxObserver<InvoiceDetailBean> callback) {
        // Events reach the caller's observer on the main thread, so the observer may update views
        // directly.
        doRxRequest(BuyApi.class).getInvoiceDetail(invoiceNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * 更新发票地址
     *
     * @param map
     */
    public void updateInvoiceAddress(Map<String, Object> map, BaseRxObserver<String> callback) {
        doRxRequest(BuyApi.class).updateInvoiceAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


}
