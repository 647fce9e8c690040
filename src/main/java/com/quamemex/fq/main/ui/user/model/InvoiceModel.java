/*
 * Wraps the BuyApi calls used when filling in an invoice: looking up a company's tax number by id,
 * and saving the filled-in invoice fields. Both calls run on the io scheduler and deliver to the
 * caller's BaseRxObserver on the Android main thread.
 */
package com.quamemex.fq.main.ui.user.model;

import com.quamemex.fq.main.api.BuyApi;
import com.quamemex.fq.main.base.BaseModel;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean;
import com.quamemex.fq.main.ui.user.beans.TaxNumberBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Description:对应的是发票
 */
public class InvoiceModel extends BaseModel {

    /**
     * 根据公司获取税号
     */
    public void getTaxNumberByCompany(long id, BaseRxObserver<TaxNumberBean> callback) {
        doRxRequest(BuyApi.class).getTaxNumberByCompany(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * 提交发票
     *
     * @param fieldMap
     */
    public void submitInvoiceInfo(Map<String, Object> fieldMap, BaseRxObserver<InvoiceDetailBean> callback) {
        // Posts the field map through saveInvoiceInfo, and the server's answer arrives as an
        // InvoiceDetailBean.
        doRxRequest(BuyApi.class).saveInvoiceInfo(fieldMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
