/*
 * Checkout view callbacks. They cover order creation, the address list or its absence, coupons,
 * shopping cart contents and edits, gold password and balance, order status, patch orders,
 * agreements, graduation info and purchased courses. Agreement and graduation loads have paired
 * fail callbacks, and the others report success only. createOrderSuccess passes a String id.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.DiscountBean;
import com.quamemex.fq.main.bean.PatchOrderBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.quamemex.fq.main.ui.user.beans.PayAgreementBean;
import com.quamemex.fq.main.ui.user.beans.PayCourseBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import java.util.List;

public interface PayContract {

    interface IPayView extends IBaseView {
        void createOrderSuccess(String id);

        void showAddressData(List<AddressBean> list);
        void showNoAddressData();

        void showUserCoupon(List<DiscountBean> list);




        void myShopCarData(List<BuyCarBean> list);

        void addOrCutShopCarSuccess();


        void checkGoldPassWordSuccess(CommonBean commonBean, boolean isGold);

        void showUserGoldSuccess(SingleBean coinCount);

        void onOrderStatus(int status);//订单状态

        void patchOrder(PatchOrderBean patchOrderBean);

        void haspatchOrder(CommonBean commonBean);

        void onAgreementSuccess(List<PayAgreementBean> list);

        void onGraduationSuccess(Graduation graduation);

        void onAgreementFail();

        void onGraduationFail();



        void onCourseIdSuccess(List<PayCourseBean> list);//购买课程

        /**
         * Both methods take a PayAgreementBean, so which method is called, not the argument type,
         * tells coupon agree from coupon deal.
         */
        void onCouponAgreeSuccess(PayAgreementBean item);
        void onCouponDealSuccess(PayAgreementBean item);
    }
}
