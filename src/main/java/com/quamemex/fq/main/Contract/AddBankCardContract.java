/*
 * Callbacks for checking, adding, editing and deleting a bank card, each handed an untyped Object,
 * plus one delivering bank names.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.BankNameBean;

import java.util.List;

public interface AddBankCardContract {
    interface IAddBankCardView extends IBaseView {
        void checkBankCardSuccess(Object object);

        void addBankCardSuccess(Object object);

        void editBankCardSuccess(Object object);

        void delBankCardSuccess(Object object);

        void getBankNameListSuccess(List<BankNameBean> bankNameBean);
    }
}
