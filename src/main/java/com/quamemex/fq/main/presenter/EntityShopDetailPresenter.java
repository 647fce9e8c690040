/*
 * Drives the goods detail screen by sending requests through HomeModel and BuyModel and passing
 * each result to the attached view. Every public method follows one pattern: return early when
 * checkView() is true, cache getView() in mView, build a BaseRxObserver whose onLoadSuccess and
 * onLoadFailed forward to view callbacks, start the model call, then register the observer with
 * addDisposable. The goods id given to getGoodsDetail is kept in a field so the cart request can
 * reload the same goods after a re-login. A successful detail load chains into the grouping-list
 * request when the goods is a group item.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.EntityShopDetailContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.quamemex.fq.main.bean.VisitorBean;
import com.quamemex.fq.main.model.BuyModel;
import com.quamemex.fq.main.model.HomeModel;
import com.quamemex.fq.main.ui.user.beans.SkuParam;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.bean.store.GroupingList;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityShopDetailPresenter extends BasePresenter<EntityShopDetailContract.IEntityShopDetailView> {

    private HomeModel homeModel;
    /**
     * Set from getView() at the start of each request, and read by the callbacks, so a later
     * request on this presenter replaces the reference that earlier callbacks use.
     */
    private EntityShopDetailContract.IEntityShopDetailView mView;
    private BuyModel buyModel;

    /**
     * Last id passed to getGoodsDetail, reused by myShopCar when MApp.reLogin is set; it is null
     * until getGoodsDetail has run.
     */
    private String goodsId;


    public EntityShopDetailPresenter() {
        homeModel = new HomeModel();
        buyModel = new BuyModel();
    }

    public void getGoodsDetail(String goodsId, boolean isReLoad) {
        // Stored before the view and null checks, so the id is kept even when no request is sent.
        this.goodsId = goodsId;
        // With a null id no request is made, and the field above is now null too, so a re-login
        // reload from myShopCar also stops here.
        if (checkView() || goodsId == null) return;
        mView = getView();
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        BaseRxObserver<EntityShopDetailBean> observer = new BaseRxObserver<EntityShopDetailBean>(this) {

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(EntityShopDetailBean data) {
                mView.getGoodsDetailSuccess(data, isReLoad);
                // The detail is delivered first. Group goods then start a second request keyed by
                // the same goodsId, while other goods get getGroupingListSucceed(null), so the
                // view receives a grouping callback in both cases.
                if (data.isGroupGoods()) {
                    getGroupingList(goodsId);
                } else {
                    mView.getGroupingListSucceed(null);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        };
        homeModel.getGoodsDetail(map, observer);
        addDisposable(observer);
    }


    /**
     * Loads grouping entries for a product and hands the view the list from data.getResults().
     * Failures appear as a toast instead of going through showFailed.
     */
    public void getGroupingList(String productsId) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<GroupingList> observer = new BaseRxObserver<GroupingList>(this) {
            @Override
            protected void onLoadFailed(String message) {
                ToastUtils.show(message);
            }

            @Override
            protected void onLoadSuccess(GroupingList data) {
                mView.getGroupingListSucceed(data.getResults());
            }
        };
        homeModel.getGroupingList(productsId, observer);
        addDisposable(observer);
    }


    public void saveVisior(HashMap<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<VisitorBean> observer = new BaseRxObserver<VisitorBean>(this) {

            @Override
            protected void onLoadFailed(String failedMessage) {

            }

            @Override
            protected void onLoadSuccess(VisitorBean data) {


            }

            @Override
            public void onError(Throwable e) {

            }
        };
        buyModel.saveVisitor(map, observer);
        addDisposable(observer);
    }

    public void myShopCar(Map<String, Object> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<List<BuyCarBean>> observer = new BaseRxObserver<List<BuyCarBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<BuyCarBean> data) {
                mView.myShopCarData(data);
                // After a re-login, the first successful cart load clears the flag before
                // reloading, so the reload happens once per flag. It calls getGoodsDetail with
                // isReLoad true, using the id stored by the earlier detail request.
                if (MApp.reLogin) {
                    MApp.reLogin = false;
                    getGoodsDetail(goodsId, true);
                }
            }
        };
        buyModel.myShopCar(observer);
        addDisposable(observer);
    }

    public void addShopCar(List<SkuParam> list) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<Object> observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(Object data) {
                mView.addShopCarSuccess();
            }
        };
        buyModel.addShopCar(list, observer);
        addDisposable(observer);
    }


    public void getUserCouponsReceive(Map<String, String> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<DiscountListBean> observer = new BaseRxObserver<DiscountListBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(DiscountListBean data) {
                mView.getUserCouponsReceiveSuccess(data);
            }
        };
        buyModel.getUserCouponsReceive(map, observer);
        addDisposable(observer);
    }


    /**
     * Success only calls userReceiveCouponsSuccess; the returned DiscountBean is not passed to the
     * view.
     */
    public void userReceiveCoupons(Map<String, String> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<DiscountBean> observer = new BaseRxObserver<DiscountBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(DiscountBean data) {
                mView.userReceiveCouponsSuccess();
            }
        };
        buyModel.userReceiveCoupons(map, observer);
        addDisposable(observer);
    }


    public void getPingTFoundList(String productId) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<List<PinTFoundListBean>> observer = new BaseRxObserver<List<PinTFoundListBean>>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(List<PinTFoundListBean> data) {
                mView.getPingTFoundList(data);
            }
        };
        buyModel.getPingTFoundList(productId, observer);
        addDisposable(observer);
    }


    public void getPingTIsBuy(Map<String, String> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<CommonBean> observer = new BaseRxObserver<CommonBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(CommonBean data) {
                mView.getPingTIsBuy(data);
            }
        };
        buyModel.getPingTIsBuy(map, observer);
        addDisposable(observer);
    }


    public void getCustomerServiceId(HashMap<String, String> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<ChatCustomerServicedIdBean> observer = new BaseRxObserver<ChatCustomerServicedIdBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.getKeFuIdFailed(failedMessage);
            }

            @Override
            protected void onLoadSuccess(ChatCustomerServicedIdBean data) {
                mView.getKeFuIdSuccess(data);
            }

            // Replaces onError without calling super, so the base class handling for thrown errors
            // does not run for this request; only a toast with the throwable's message is shown.
            @Override
            public void onError(Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        homeModel.getCustomerServiceId(map, observer);
        addDisposable(observer);
    }
}
