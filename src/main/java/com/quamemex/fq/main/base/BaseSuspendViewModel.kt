/*
 * Runs suspend requests in the view model's scope, switching loading and error status and posting
 * successful data to a LiveData. A -1 code on the first attempt hands off to reLogin. If no token
 * is stored, reLogin logs the user out; otherwise it re-certifies the stored login, saves the
 * result through updateToken and repeats the request once with re-login disabled. Only code 1 with
 * non-null data counts as success.
 */
package com.quamemex.fq.main.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.model.SuspendModel
import com.quamemex.fq.main.utils.EvenBusUtils
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.login.LoginBean
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.SystemUtils
import kotlinx.coroutines.launch

open class BaseSuspendViewModel : BaseViewModel() {
    /**
     * Re-login on a -1 code is allowed only for this first attempt.
     */
    fun <T> loadMainData(livedata: MutableLiveData<T>,
                         block: suspend () -> BaseResponse<T>): BaseResponse<T> =
        loadMainData(livedata, block, true)

    private fun <T> loadMainData(livedata: MutableLiveData<T>,
                                 block: suspend () -> BaseResponse<T>,
                                 canReLogin: Boolean): BaseResponse<T> {
        var response = BaseResponse<T>()
        viewModelScope.launch {
            try {
                showLoadingStatus()
                 response = block()
                // Example: a first -1 leaves status handling to reLogin, while a second -1 from
                // the repeated call falls through to showErrorStatus.
                if (response.code == -1 && canReLogin){
                    reLogin(true,livedata,block)
                    return@launch
                }
                if (response.code == 1){
                    response.data?.let {
                        // currentPage advances only on a successful non-null load, before the
                        // value is posted.
                        currentPage ++
                        livedata.value = it
                        hideLoadingStatus()
                    }?:run {
                        showErrorStatus()
                    }
                }else{
                    showErrorStatus()
                }
            } catch (e: Throwable) {
                showErrorStatus()
            }
        }
        return response
    }
    fun loadLoadingQuest(){

    }

    // Re-certifies the stored login and, when requested, reloads the main data afterwards
    private fun <T> reLogin(main: Boolean,
                            livedata: MutableLiveData<T>,
                            block: suspend () -> BaseResponse<T>) {
        val loginBean = AppBaseUtils.getLoginBean()
        // With no stored token there is nothing to re-certify, so login is cleared and checked
        // again instead of retrying the request.
        if (loginBean.token.isNullOrEmpty()){
            AppUtils.clearLogin()
            AppUtils.checkLogin()
            return
        }
        val params = HashMap<String, String>()
        params["mobile"] = loginBean.mobile
        params["deviceId"] = AppBaseUtils.getDeviceId()
        params["token"] = loginBean.token
        params["expiration"] = loginBean.expiration?.toString() ?: ""
        params["loginTime"] = loginBean.time?.toString() ?: ""
        // The version name and system model are joined with no separator.
        params["version"] = AppBaseUtils.getVersionName() + SystemUtils.getSystemModel()
        viewModelScope.launch {
            try {
                val response = SuspendModel().reCertLogin(params)
                if (response.code == 1 && response.data != null) {
                    updateToken(response.data)
                    // The reloaded request does not trigger another re-login if it keeps
                    // returning -1.
                    if (main)loadMainData(livedata,block,false)
                }else{
                    showErrorStatus()
                }
            } catch (e: Throwable) {
                showErrorStatus()
            }
        }
    }

    /**
     * Marks the user logged in and stores the new login, then notifies token listeners and
     * requests a shop detail refresh.
     */
    internal fun updateToken(data : LoginBean){
        AppUtils.setIsLogin(true)
        AppBaseUtils.setLoginBean(data)
        EvenBusUtils.notifyTokenLoginSucceed()
        EvenBusUtils.setShopDetailRefresh(0)
    }


}
