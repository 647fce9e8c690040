/*
 * Callbacks for a goods detail view: goods details with a pintTuan flag, cart add and contents,
 * group-buy state and list, customer service id lookup with success and failure, and coupon claim
 * and coupon list.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.DiscountListBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;
import com.welvoria.ll.git.base_logic.bean.store.GroupingList;

import java.util.List;

public interface EntityShopDetailContract {
    interface IEntityShopDetailView extends IBaseView {
        void getGoodsDetailSuccess(EntityShopDetailBean entityShopDetailBean,boolean pintTuan);

        void addShopCarSuccess();

        void myShopCarData(List<BuyCarBean> buyCarBean);

        /**
         * Here the group-buy check result is an untyped Object, where the course detail contract
         * passes a CommonBean.
         */
        void getPingTIsBuy(Object object);

        void getPingTFoundList(List<PinTFoundListBean> listBeans);

        void getGroupingListSucceed(List<GroupingList.GroupingBean> groupingBeans);

        void getKeFuIdSuccess(ChatCustomerServicedIdBean chatCustomerServicedIdBean);

        void getKeFuIdFailed(String message);

        void userReceiveCouponsSuccess();

        void getUserCouponsReceiveSuccess(DiscountListBean mListBean);
    }
}
