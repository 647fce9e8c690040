/*
 * Backs a checkout and payment screen with a fixed request pattern: return early on checkView(),
 * cache getView() in mView, build a BaseRxObserver that routes the result to a view callback,
 * start it through BuyModel or UserModel, and register it with addDisposable. The requests cover
 * addresses, user info, the cart, coupons, course-linked agreements, gold balance and password,
 * payment parameters and order status. The public getAgreementSuc flag is shared by the
 * coupon-agreement, course, agreement and cart requests. Each one sets it false when it starts and
 * sets it true again only on certain success outcomes, so it reads false from the start of such a
 * request until one of those outcomes.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.PayContract;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.PatchOrderBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WXPayBean;
import com.quamemex.fq.main.model.BuyModel;
import com.quamemex.fq.main.model.UserModel;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.quamemex.fq.main.ui.user.beans.PayAgreementBean;
import com.quamemex.fq.main.ui.user.beans.PayCourseBean;
import com.quamemex.fq.main.ui.user.beans.SkidsRequest;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayPresenter extends BasePresenter<PayContract.IPayView> {

    /**
     * Starts true. No failure callback sets it, so after a failed coupon-agreement, course,
     * agreement or cart request it stays false until a later request restores it.
     */
    public boolean getAgreementSuc = true;
    private PayContract.IPayView mView;
    private BuyModel buyModel = new BuyModel();
    private UserModel userModel = new UserModel();


    /**
     * 获取用户地址列表
     */
    public void getLocation() {
        if (checkView()) return;
        mView = getView();

        BaseRxObserver<List<AddressBean>> baseObserver = new BaseRxObserver<List<AddressBean>>(this) {
            @Override
            protected void onLoadSuccess(List<AddressBean> data) {
                // A null list and an empty list are both treated as having no saved address.
                if (data == null || data.size() == 0) {
                    mView.showNoAddressData();
                } else {

                    mView.showAddressData(data);
                }
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }


        };
        buyModel.getLocation(baseObserver);
        addDisposable(baseObserver);
    }

    public void getUserInfo() {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<UserInfoBean> baseObserver = new BaseRxObserver<UserInfoBean>(this) {

            @Override
            public void onLoadSuccess(UserInfoBean data) {
                // The fetched profile is stored through AppUtils.setUserInfoBean instead of going
                // to the view. The failure callback does nothing, so a failed fetch leaves no
                // trace.
                AppUtils.setUserInfoBean(data);
            }

            @Override
            public void onLoadFailed(String failedMessage) {

            }
        };
        userModel.getUserInfo(baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 获取优惠券协议
     */
    public void getCouponDeal(String agreementId) {
        if (checkView()) return;
        // The flag is cleared before the request. onLoadSuccess restores it even when the payload
        // is null, but onLoadFailed leaves it false.
        getAgreementSuc = false;
        mView = getView();
        BaseRxObserver<PayAgreementBean> baseObserver = new BaseRxObserver<PayAgreementBean>(this) {
            @Override
            public void onLoadSuccess(PayAgreementBean data) {
                // The view callback is skipped when either the view or the payload is null.
                if (mView != null && data != null) {
                    mView.onCouponDealSuccess(data);
                }
                getAgreementSuc = true;
            }

            @Override
            public void onLoadFailed(String failedMessage) {

            }

        };
        userModel.getCouponDeal(agreementId, baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 获取优惠券协议，结果交给onCouponAgreeSuccess
     */
    public void getCouponAgreement(String agreementId) {
        if (checkView()) return;
        getAgreementSuc = false;
        mView = getView();
        // This calls the same userModel.getCouponDeal endpoint as getCouponDeal and follows the
        // same flag rules. Only the view callback that receives the result differs.
        BaseRxObserver<PayAgreementBean> baseObserver = new BaseRxObserver<PayAgreementBean>(this) {

            @Override
            public void onLoadSuccess(PayAgreementBean data) {
                if (mView != null && data != null) {
                    mView.onCouponAgreeSuccess(data);
                }
                getAgreementSuc = true;
            }

            @Override
            public void onLoadFailed(String failedMessage) {

            }
        };
        userModel.getCouponDeal(agreementId, baseObserver);
        addDisposable(baseObserver);
    }
    public void getLastOrderGraduation(){
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<Graduation> baseRxObserver=new BaseRxObserver<Graduation>(this) {
            @Override
            public void onLoadSuccess(Graduation data) {
                 // Both callbacks check mView for null. A failure reaches onGraduationFail without
                 // its message.
                 if(mView!=null){
                     mView.onGraduationSuccess(data);
                 }
            }

            @Override
            public void onLoadFailed(String failedMessage) {
                if(mView!=null){
                    mView.onGraduationFail();
                }
            }
        };
        userModel.getLastOrderGraduation(baseRxObserver);
        addDisposable(baseRxObserver);
    }

    /**
     * 加入或减少购物车
     */
    public void addOrCutShopCar(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<Object> baseObserver = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadSuccess(Object data) {
                mView.addOrCutShopCarSuccess();
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }


        };
        buyModel.addOrCutShopCar(params, baseObserver);
        addDisposable(baseObserver);
    }


    /**
     * 查看是否包含未支付订单
     */
    public void haspatchOrder(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<CommonBean> baseObserver = new BaseRxObserver<CommonBean>(this) {
            @Override
            protected void onLoadSuccess(CommonBean data) {
                // The CommonBean is forwarded unchanged, and the view decides from it whether an
                // unpaid order exists.
                mView.haspatchOrder(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

        };
        buyModel.haspatchOrder(params, baseObserver);
        addDisposable(baseObserver);
    }


    public void patchOrder(Map<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<PatchOrderBean> baseRxObserver = new BaseRxObserver<PatchOrderBean>(this) {
            @Override
            protected void onLoadSuccess(PatchOrderBean data) {
                mView.patchOrder(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }


        };
        addDisposable(baseRxObserver);
    }




    /**
     * 获取用户的优惠卷列表
     */
    public void userCouponAvailable(SkidsRequest skuIdsRequest) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<List<DiscountBean>> baseObserver = new BaseRxObserver<List<DiscountBean>>(this) {

            @Override
            protected void onLoadSuccess(List<DiscountBean> data) {
                // There is no empty check, so a null or empty coupon list reaches showUserCoupon
                // as received.
                mView.showUserCoupon(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }


        };
        buyModel.userCouponAvailable(skuIdsRequest, baseObserver);
        addDisposable(baseObserver);
    }


    /**
     * 根据skuId获取课程列表
     */
    public void getCourseIds(List<String> skuIds) {
        if (checkView()) return;
        // The flag is restored only when the course list is null or empty, and in that case
        // onAgreementFail is also called. A non-empty list goes to onCourseIdSuccess with the flag
        // still false, and a failure calls onAgreementFail while leaving it false.
        getAgreementSuc = false;
        mView = getView();
        BaseRxObserver<List<PayCourseBean>> baseObserver = new BaseRxObserver<List<PayCourseBean>>(this) {

            @Override
            protected void onLoadSuccess(List<PayCourseBean> datas) {
                if (datas != null && datas.size() > 0) {
                    mView.onCourseIdSuccess(datas);
                } else {
                    getAgreementSuc = true;
                    mView.onAgreementFail();
                }
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.onAgreementFail();
            }

        };
        buyModel.getCourseIds(skuIds, baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 拿到课程id后返回协议列表
     */
    public void getCourseAgreement(List<String> courseIds) {
        if (checkView()) return;
        getAgreementSuc = false;
        mView = getView();
        BaseRxObserver<List<PayAgreementBean>> baseObserver = new BaseRxObserver<List<PayAgreementBean>>(this) {

            @Override
            protected void onLoadSuccess(List<PayAgreementBean> datas) {
                // Any successful response restores the flag: a non-empty list reaches
                // onAgreementSuccess, and a null or empty one reaches onAgreementFail. A failed
                // request also reports onAgreementFail but leaves the flag false.
                if (datas != null && datas.size() > 0) {
                    mView.onAgreementSuccess(datas);
                } else {
                    mView.onAgreementFail();
                }
                getAgreementSuc = true;
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.onAgreementFail();
            }

        };
        buyModel.getCourseAgreement(courseIds, baseObserver);
        addDisposable(baseObserver);
    }


    /**
     * 获取用户的购物车列表
     */
    public void myShopCar() {
        if (checkView()) return;
        // The cart load clears getAgreementSuc too. Only a null or empty cart restores it, after
        // showEmpty, while a non-empty cart goes to myShopCarData with the flag left false.
        getAgreementSuc = false;
        mView = getView();
        BaseRxObserver<List<BuyCarBean>> baseObserver = new BaseRxObserver<List<BuyCarBean>>(this) {
            @Override
            protected void onLoadSuccess(List<BuyCarBean> data) {
                if (data == null || data.size() == 0) {
                    mView.showEmpty();
                    getAgreementSuc = true;
                } else {
                    mView.myShopCarData(data);
                }
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }


        };
        buyModel.myShopCar(baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 支付宝支付
     */
    public void getAliPay2(HashMap<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<String> baseObserver = new BaseRxObserver<String>(this) {
            @Override
            public void onLoadSuccess(String data) {

            }

            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        buyModel.getAliPay(params, baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 微信支付
     */
    public void getWeChatPay2(HashMap<String, String> params) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<WXPayBean> baseObserver = new BaseRxObserver<WXPayBean>(this) {

            @Override
            public void onLoadSuccess(WXPayBean data) {


            }

            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        buyModel.getWeChatPay(params, baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * 获取订单状态
     */
    public void getOrderStatus(String orderNo) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<Boolean> baseObserver = new BaseRxObserver<Boolean>(this) {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onLoadSuccess(Boolean isPay) {
                // The Boolean is mapped to 1 for true and 0 for false before reaching
                // onOrderStatus.
                mView.onOrderStatus(isPay ? 1 : 0);
            }

            @Override
            public void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // This method shows no loading itself; onComplete hides it, guarded by a null
                // check on mView.
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        };
        buyModel.getOrderStatus(orderNo, baseObserver);
        addDisposable(baseObserver);
    }
    public void getUserGold(){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<SingleBean> baseObserver= new BaseRxObserver<SingleBean>(this) {
            @Override
            protected void onLoadSuccess(SingleBean data) {
                // The balance goes unchanged to showUserGoldSuccess.
                mView.showUserGoldSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        userModel.getUserGold(baseObserver);
        addDisposable(baseObserver);
    }

    public void checkGoldPassWord(HashMap<String,String> params,boolean isCheck){
        if(checkView())return;
        mView=getView();
        BaseRxObserver<CommonBean> baseObserver=new BaseRxObserver<CommonBean>(this) {
            @Override
            protected void onLoadSuccess(CommonBean data) {
                // isCheck is not part of the request. It is returned with the result so the view
                // gets back the flag it passed in.
                mView.checkGoldPassWordSuccess(data,isCheck);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showFailed(failedMessage);
            }
        };
        userModel.checkGoldPassWord(params,baseObserver);
        addDisposable(baseObserver);
    }

}
