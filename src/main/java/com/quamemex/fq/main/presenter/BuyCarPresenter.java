/*
 * Drives the shopping cart through BuyModel: adding or removing an item, changing a quantity,
 * selecting items or a whole shop, and loading the cart. Every method guards with checkView(),
 * stores getView() in mView, builds a BaseRxObserver that sends failures to showFailed, starts the
 * request and then registers the observer with addDisposable. Most methods forward a caller's map
 * as parameters. addOrDelShopCar instead builds its request from one BuyCarBean and reports back
 * the adapter position it was given.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.BuyCarContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.BuyModel;
import com.quamemex.fq.main.ui.user.beans.SkuParam;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyCarPresenter extends BasePresenter<BuyCarContract.IBuyCarView> {

    /**
     * Read by every callback when it fires, so it reflects the view stored by the latest call.
     */
    private BuyCarContract.IBuyCarView mView;
    private BuyModel buyModel;

    public BuyCarPresenter() {
        this.buyModel = new BuyModel();
    }

    /**
     * 添加或删除购物车
     *
     * @param bean
     * @param type                         0添加，1删除
     * @param adapterPosition
     */
    public void addOrDelShopCar(BuyCarBean bean, int type, int adapterPosition) {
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
                // The same type value decides both the request and this callback: 0 means add, and
                // any other value, not just 1, means delete.
                if (type == 0) {
                    // The caller's adapterPosition is passed back unchanged.
                    mView.addShopCarSuccess(adapterPosition);
                } else {
                    mView.delShopCarSuccess(adapterPosition);
                }
            }
        };

        // Adding sends a one-element SkuParam list built from the item's sku id and count; for
        // example, sku "A" with 2 pieces becomes [SkuParam(A, 2)].
        if (type == 0) {
            List<SkuParam> params = new ArrayList<>();
            params.add(new SkuParam(bean.getSkuId(), bean.getSkuNum()));
            buyModel.addShopCar(params, observer);
        } else {
            // Deleting needs only the sku id, sent as a one-element list; the count is not used.
            List<String> ids = new ArrayList<>();
            ids.add(bean.getSkuId());
            buyModel.delShopCar(ids, observer);
        }
        // Registered after whichever branch started the request, so both paths share this step.
        addDisposable(observer);
    }

    /**
     * 添加或减少购物车某件商品数量
     *
     * @param map
     */
    public void addOrCutShopCar(Map<String, String> map) {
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
                mView.addOrCutShopCarSuccess();
            }
        };
        buyModel.addOrCutShopCar(map, observer);
        addDisposable(observer);
    }


    /**
     * 选择或取消某购物车
     *
     * @param map
     */
    public void selOrNotShopCar(Map<String, Object> map) {
        // Unlike the other map methods, this one takes Object values, so non-string parameters can
        // be sent.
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
                mView.selOrNotShopCarSuccess();
            }
        };
        buyModel.selOrNotShopCar(map, observer);
        addDisposable(observer);
    }


    /**
     * 全选或取消全选某个店铺购物车
     *
     * @param map
     */
    public void allSelOrNotSelShopCar(Map<String, String> map) {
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
                mView.allSelOrNotSelShopCarSuccess();
            }
        };
        buyModel.allSelOrNotSelShopCar(map, observer);
        addDisposable(observer);
    }

    /**
     * 我的购物车数据
     */
    public void myShopCar() {
        if (checkView()) {
            return;
        }
        mView = getView();

        BaseRxObserver<List<BuyCarBean>> observer = new BaseRxObserver<List<BuyCarBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<BuyCarBean> data) {
                // The cart list goes to the view as received, with no empty check here.
                mView.myShopCarData(data);
            }
        };
        buyModel.myShopCar(observer);
        addDisposable(observer);
    }

}
