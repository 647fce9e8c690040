/*
 * Pay-password change view. SMS sending reports its request map with an SmsCodeResult, code checks
 * end in onSmsCorrect or onSmsError, and userValInfo receives an untyped Object.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeResult;

import java.util.Map;

/*
 * 修改支付密码
 * */
public interface ModifyPayPassContract {
    interface IModifyPayPassView extends IBaseView {

        void showMessageCode();
        void onSmsCorrect();
        void onSmsError();
        void userValInfo(Object phoneBean);

        void handleSendSmsCodeResult(Map<String, String> params, SmsCodeResult smsCodeResult);
    }
}
