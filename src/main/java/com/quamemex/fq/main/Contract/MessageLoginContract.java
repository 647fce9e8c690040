/*
 * SMS verification view callbacks. handleSendSmsCodeResult receives the request parameter map
 * together with the SmsCodeResult, so the view sees both the values sent and the outcome.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;

import java.util.Map;

/*
 * 短信验证
 * */
public interface MessageLoginContract {
    interface IMessageLoginView extends IBaseView {

        void showMessageCode();
        void showCheckPhoneExist(Integer number);//验证当前手机号是否存在

        void handleSendSmsCodeResult(Map<String, String> params, SmsCodeResult smsCodeResult);

    }
}
