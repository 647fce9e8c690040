/*
 * One callback tells the view that saving an address succeeded.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;

public interface AddressAddContract {
    //设置地址
    interface IAddressAddView extends IBaseView {
        void addLocationSuccess();
    }
}
