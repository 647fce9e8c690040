/*
 * A list view of gold coin records with no extra methods.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.bean.MyGoldBean;

public interface GoldCoinContract {
    interface IGoldCoinView extends IListDataView<MyGoldBean> {

    }
}
