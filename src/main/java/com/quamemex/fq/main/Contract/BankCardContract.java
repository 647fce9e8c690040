/*
 * One callback hands the view the loaded list of bank cards.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.BankCardListBean;

import java.util.List;

public interface BankCardContract {
    interface IBankCardView extends IBaseView {
        void getBankCardListSuccess(List<BankCardListBean> bankCardListBean);
    }
}
