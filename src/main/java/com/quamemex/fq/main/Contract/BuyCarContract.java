/*
 * Cart callbacks: one delivers the cart items; the rest report delete with its position, add with
 * a type code, quantity change and selection changes.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import java.util.List;

public interface BuyCarContract {
    interface IBuyCarView extends IBaseView {
        void myShopCarData(List<BuyCarBean> BuyCarBeans);

        void delShopCarSuccess(int position);

        void addShopCarSuccess(int type);

        void addOrCutShopCarSuccess();

        void selOrNotShopCarSuccess();

        void allSelOrNotSelShopCarSuccess();
    }
}
