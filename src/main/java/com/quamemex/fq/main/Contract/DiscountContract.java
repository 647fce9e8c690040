/*
 * A list view of discounts that is also told the total element count.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.bean.DiscountBean;

public interface DiscountContract {
    interface IDiscountView extends IListDataView<DiscountBean> {
        void setTotalElements(int totalElements);
    }
}
