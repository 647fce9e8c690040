/*
 * Callbacks for a personal page that loads several independent results: study info, user info,
 * customer service id, shop money, messages, gold coins, coupons, WeChat service info and the
 * agreements from a sign check. Person info, service id, shop money and messages each pair a
 * success with a failure taking a message string. The rest report success only.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.bean.ShopMoneyBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WxServiceBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;

import java.util.List;

public interface MyContract {
    interface IMyView extends IBaseView {
        void showStudyInfoSuccess(LearnBean list);

        void showPersonInfoData(UserInfoBean userBean);

        void showPersonInfoFail(String message);

        void getKeFuIdSuccess(ChatCustomerServicedIdBean chatCustomerServicedIdBean);//客服

        void getKeFuIdFailed(String msg);

        void getShopDetailMoneySuccess(ShopMoneyBean shopMoneyBean);

        void getShopDetailMoneyFail(String msg);
        void getMessageSuccess(InformationBean informationBean);

        void getMessageFail(String msg);

        void onUserGoldSuccess(SingleBean coinCount);

        void showWXServiceInfo(WxServiceBean wxServiceBean);
        /**
         * Receives a plain int count rather than a bean.
         */
        void onCouponSuccess(int counponCount);

        void checkNeedSignResult(List<AgreementBean.Agreement> agreements);

    }
}
