/*
 * Backs the delivery-address list: it loads the addresses, deletes one and adds one, each as a
 * BuyModel request whose outcome is routed to the view. Each method guards with checkView(),
 * stores getView() in mView, starts the request and then registers the observer with
 * addDisposable.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.AddressContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.model.BuyModel;

import java.util.List;
import java.util.Map;

/**
 * Description: 收货地址界面
 */
public class AddressPresenter extends BasePresenter<AddressContract.IAddressView> {

    private AddressContract.IAddressView mView;
    private BuyModel buyModel;

    public AddressPresenter() {
        this.buyModel = new BuyModel();
    }

    /**
     * 获取收货地址列表
     */
    public void getLocation() {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<List<AddressBean>> observer = new BaseRxObserver<List<AddressBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<AddressBean> data) {
                // A null list and an empty list both show the empty state, so setData never
                // receives an empty list from here.
                if (data == null || data.size() == 0) {
                    mView.showEmpty(1, 50);
                } else {
                    // Data is set before showContent is called, so the content state appears with
                    // the list already in place.
                    mView.setData(data);
                    mView.showContent();
                }
            }
        };
        buyModel.getLocation(observer);
        addDisposable(observer);
    }

    /**
     * 删除收货地址
     *
     * @param map 请求参数
     */
    public void delLocation(Map<String, String> map) {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            // Only deletion overrides onError. The base handling runs first, then the throwable's
            // message, which Java allows to be null, goes to showFailed.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showFailed(e.getMessage());
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.delLocationSuccess();
            }
        };
        buyModel.delLocation(map, observer);
        addDisposable(observer);
    }

    /**
     * 添加收货地址
     * @param map
     */
    public void addLocation(Map<String, String> map) {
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
                // Same request and callback as AddressAddPresenter.addLocation.
                mView.addLocationSuccess();
            }
        };
        buyModel.addLocation(map,observer);
        addDisposable(observer);
    }
}
