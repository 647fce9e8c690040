/*
 * Drives account deletion: getSms requests a verification code for the signed-in user's mobile and
 * publishes the result through liveSmsResult, while deleteUser sends the code and remark, then
 * logs out and posts a deletion event. captchaVerification, when set before getSms, is added to
 * the code request.
 */
package com.quamemex.fq.main.ui.user.activity.delaccount

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.showLoading
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.event.DeleteUserEvent
import com.welvoria.ll.git.base_logic.bean.login.SmsCodeResult
import com.welvoria.ll.git.base_logic.ext.postEvent
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi

class DelAccountViewModel(val repo: DelAccountRepository) : MViewModel() {
    val liveSmsResult = MutableLiveData<SmsCodeResult>()
    var captchaVerification: String? = null

    fun getSms() {
        val mobile = MainApi.api.getUser().mobile

        // An HttpException becomes a result with status 0 and the error message, so observers get
        // failures through the same live data.
        launch(
            exceptionProcess { e: HttpException ->
                liveSmsResult.postValue(
                    SmsCodeResult().apply {
                        status = 0
                        msg = e.message ?: "未知错误"
                    }
                )
            }
        ) {
            process(repo.api.getVerificationLogin(hashMapOf("mobile" to mobile).apply {
                if(captchaVerification!=null) put("captchaVerification", captchaVerification!!)
            }))?.let { liveSmsResult.postValue(it) }
        }

    }



    fun deleteUser(sms:String, remarks:String){
        showLoading("注销中")
        launch {
            process(repo.api.deleteUser(hashMapOf<String, String>().apply {
                put("sms", sms)
                put("remarks", remarks)
            }))

            // Runs only after process returns, so logout and the event follow the delete request.
            MainApi.api.logOut()

            DeleteUserEvent().postEvent(true)

        }
    }
}
