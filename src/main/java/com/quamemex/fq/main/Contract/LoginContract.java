/*
 * Login screen callbacks covering account login, the third-party choice and a one-click flow. The
 * one-click flow reports an environment check, token and authorization-page events, and failures
 * with an isAuto flag, then ends with a OneLoginBean outcome plus a state flag.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.OneLoginBean;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;

public interface LoginContract {
    interface ILoginView extends IBaseView {
        void showThirdLogin(Integer number); // 0 是微信登陆    1 是支付宝登陆

        void loginSuccess(LoginBean loginBean);

        void callUpAuthorizationPageSucceed();

        void onCheckEnvAvailable(boolean isAvailable);

        void onGetAliTokenSucceed();

        void onAliSdkFailedReson(String msg, boolean isAuto);

        void onOneClickloginResult(OneLoginBean bean, boolean state);
        void oneKeyLoginError();
        void showLoading();
    }
}
