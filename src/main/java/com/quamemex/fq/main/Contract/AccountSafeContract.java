/*
 * Declares callbacks for third-party login state, the SMS code flow, unbinding, logout and the
 * gold password check result.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.CommonBean;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;

import java.util.Map;

public interface AccountSafeContract {
    interface IAccountSafeView extends IBaseView {
        void showThirdLogin(Integer account);

        void showMessageCode();

        void getUnBind();

        void loginOut();

        void checkGoldPassWordSuccess(CommonBean commonBean);

        /**
         * The request params come back together with the result, so the view sees both at once.
         */
        void handleSendSmsCodeResult(Map<String, String> params, SmsCodeResult smsCodeResult);
    }
}
