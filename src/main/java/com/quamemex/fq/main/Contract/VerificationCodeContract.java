/*
 * SMS code view. Login data arrives as a LoginBean, code checks end in onSmsCorrect or onSmsError,
 * and showThirdBind carries no data.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;

public interface VerificationCodeContract {
    interface IVerificationCodeView extends IBaseView {
        void showSmsLoginData(LoginBean loginBean);

        void onSmsCorrect();

        void onSmsError();

        void showThirdBind();
    }
}
