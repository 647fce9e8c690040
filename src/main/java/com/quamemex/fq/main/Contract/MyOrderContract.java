/*
 * Order list view that adds nothing beyond IListDataView paging over MyOrderOuter items.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.ui.user.beans.MyOrderOuter;

public interface MyOrderContract {
    interface IMyOrderView extends IListDataView<MyOrderOuter> {

    }
}
