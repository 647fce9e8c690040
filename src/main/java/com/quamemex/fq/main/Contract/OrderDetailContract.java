/*
 * Order detail view. On top of list paging over MyOrderBean, it receives the order detail and
 * payment payloads, WeChat as a WXPayBean and Alipay as a String body. It also receives address
 * edits, finish and cancel results, gold password checks, the coin balance, the order status and
 * patch orders.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.bean.MyOrderBean;
import com.quamemex.fq.main.bean.MyOrderListBean;
import com.quamemex.fq.main.bean.PatchOrderBean;
import com.quamemex.fq.main.bean.SingleBean;
import com.quamemex.fq.main.bean.WXPayBean;

public interface OrderDetailContract {
    interface IOrderDetailView extends IListDataView<MyOrderBean> {

        void showOrderDetailData(MyOrderListBean myOrderListBean);

        void showWeChat(WXPayBean wxPayBean);

        void showAliPay(String body);

        void editOrderLocationSuccess(AddressBean addressBean);

        void userFinishOrderSuccess(Object obj);


        void cancelOrderSuccess();

        /**
         * The boolean travels with the CommonBean, so one callback serves both values of isGold.
         */
        void checkGoldPassWordSuccess(CommonBean commonBean, boolean isGold);

        void showUserGoldSuccess(SingleBean coinCount);


        void onOrderStatus(int status);//订单状态

        void patchOrder(PatchOrderBean patchOrderBean);
    }
}
