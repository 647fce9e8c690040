/*
 * Extends the list view for address items with callbacks for successful adding and deleting.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.quamemex.fq.main.bean.AddressBean;

public interface AddressContract {
    //地址信息
    interface IAddressView extends IListDataView<AddressBean> {
        void addLocationSuccess();

        void delLocationSuccess();
    }
}
