/*
 * Shop list view that adds nothing beyond IListDataView paging over ShopAllBean.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.bean.ShopAllBean;

public interface ShopAllContract {
    interface IShopAllView extends IListDataView<ShopAllBean> {

    }
}
