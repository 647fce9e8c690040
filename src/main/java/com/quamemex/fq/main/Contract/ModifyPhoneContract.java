/*
 * Phone-change view callbacks. showCheckPhoneExist carries an Integer, not a boolean. SMS sending
 * reports the request map alongside an SmsCodeResult, and the two success methods carry no data.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;

import java.util.Map;

public interface ModifyPhoneContract {
    interface ModifyPhoneView extends IBaseView {
        void showCheckPhoneExist(Integer exist);

        void showMessageCode();

        void modifyPhoneSuccess();

        void getModifyPwdSuccess();//修改密码

        void handleSendSmsCodeResult(Map<String, String> params, SmsCodeResult smsCodeResult);
    }
}
