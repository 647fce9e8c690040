/*
 * Submits a new delivery address through BuyModel, sending the caller's map as the request and
 * telling the view only whether it succeeded.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.AddressAddContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.BuyModel;

import java.util.Map;

/**
 * Description: 添加收货地址
 */
public class AddressAddPresenter extends BasePresenter<AddressAddContract.IAddressAddView> {

    private AddressAddContract.IAddressAddView mView;
    private BuyModel buyModel;

    public AddressAddPresenter() {
        this.buyModel = new BuyModel();
    }

    /**
     * 添加收货地址
     * @param map
     */
    public void addLocation(Map<String, String> map) {
        // When checkView() is true, no request is made and the view gets no callback.
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                // The response body is dropped, so success carries no data to the view.
                mView.addLocationSuccess();
            }
        };
        buyModel.addLocation(map,observer);
        addDisposable(observer);
    }
}
