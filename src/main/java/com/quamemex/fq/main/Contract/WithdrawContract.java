/*
 * Declares the view callbacks a presenter calls: one delivering a list of bank cards, one
 * signalling that goTiXian succeeded.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.BankCardListBean;

import java.util.List;

public interface WithdrawContract {

    interface IWithdrawView extends IBaseView {
        void getBankCardListSuccess(List<BankCardListBean> bankCardListBeans);
        void goTiXianSuccess();
    }
}
