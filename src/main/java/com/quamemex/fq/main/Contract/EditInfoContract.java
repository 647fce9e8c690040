/*
 * Profile editing callbacks: the changed user info, plus success signals for authentication,
 * nickname change and loading authentication.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoData;

public interface EditInfoContract {
    interface IEditInfoView extends IBaseView {
        void changePersonInfoSuccess(UserInfoData userInfoData);

        void authenticationSuccess();

        void changeNickNameSuccess();

        void getUserAuthenticationSuccess();
    }
}
