/*
 * Password-change and registration view callbacks. Both showRegisterLoginData and loginSuccess
 * receive a LoginBean, while onRgisterFail reports failure without detail.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;

public interface ModificationPassWordContract {
    interface IModificationPassWordView extends IBaseView {
        void showThirdBind();
        void showRegisterLoginData(LoginBean loginBean);
        void onRgisterFail();
        void loginSuccess(LoginBean loginBean);
    }
}
