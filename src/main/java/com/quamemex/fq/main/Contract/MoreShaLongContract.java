/*
 * List view that only inherits IListDataView paging, with ActivityBean.ResultsBean as its item
 * type.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.bean.ActivityBean;

public interface MoreShaLongContract {
    interface IMoreShaLongView extends IListDataView<ActivityBean.ResultsBean> {

    }
}
