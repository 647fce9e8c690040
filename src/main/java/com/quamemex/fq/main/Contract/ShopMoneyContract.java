/*
 * One callback through which the shop money view receives a ShopMoneyBean. MyContract declares the
 * same method.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.ShopMoneyBean;

public interface ShopMoneyContract {
    interface IShopMoneyView extends IBaseView {


        void getShopDetailMoneySuccess(ShopMoneyBean shopMoneyBean);

    }
}
