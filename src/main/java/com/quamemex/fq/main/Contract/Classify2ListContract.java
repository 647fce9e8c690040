/*
 * A list view of home course items that adds no methods of its own.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.bean.HomeCourseBean;

public interface Classify2ListContract {
    interface ClassListView extends IListDataView<HomeCourseBean> {

    }
}
