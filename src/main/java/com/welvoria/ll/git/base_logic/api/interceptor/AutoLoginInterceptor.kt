/*
 * Retries requests that the server answers as not logged in, re-authenticating first when needed.
 * Each 200 response body is peeked, and empty text or a state of UN_LOGIN_CODE marks the calling
 * thread's token invalid in MApp.tokens. One thread at a time, guarded by MApp.loginVersion, then
 * runs a blocking cert login whose new token is marked valid. The request is sent again with the
 * session cookie from MApp.cookie if the saved token is valid, otherwise the original response is
 * returned. A rejected login or a missing token clears the user through exitLogin.
 */
package com.welvoria.ll.git.base_logic.api.interceptor

import android.text.TextUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.api.CODE_ERR
import com.welvoria.ll.git.base_logic.api.ApiUser
import com.welvoria.ll.git.base_logic.bean.login.LoginBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.SystemUtils
import com.welvoria.ll.git.core.ClickUtils
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * 自动登录拦截器
 * 自动登录逻辑：
 * 1、登录成功之后保持最新的cookie，并且将当前token的状态设置为有效
 * 2、如果请求返回内容为空或状态码为-1则代表未登录，token状态为无效，token有效则自动重连，token无效则重新登录
 * 3、重连时获取最新的cookie，连接成功则替换token
 * 4、更新token时若有变动则发送通知，刷新数据
 */
class AutoLoginInterceptor : Interceptor {
    companion object {
        const val UN_LOGIN_CODE = -1
        const val LOGIN_SUCCESS_CODE = 1
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != 200) return response
        try {
            val source = response.body!!.source()
            // The whole body is buffered and the buffer cloned, so reading the JSON here leaves
            // the body readable for the caller. A non-JSON body makes JSONObject throw, and the
            // outer catch then returns the original response.
            source.request(Long.MAX_VALUE)
            val json = source.buffer.clone().readString(Charset.defaultCharset())
            if (!isEmpty(json) && JSONObject(json).optInt("state") != UN_LOGIN_CODE) return response
            val oldToken = MApp.tlToken.get()
            if (oldToken != null) {
                MApp.tokens[oldToken] = false
            }
            // 发送重新登录请求
            val tlLoginVersion = MApp.tlLoginVersion.get()
            // Double-checked against the thread's captured tlLoginVersion. If another thread has
            // already logged in and incremented loginVersion, this thread skips reLogin and only
            // retries with the token that thread stored.
            if (!tokenUseful() && (tlLoginVersion == MApp.loginVersion)
            ) {
                synchronized(AutoLoginInterceptor::class.java) {
                    if (!tokenUseful()
                        && tlLoginVersion == MApp.loginVersion
                        && reLogin()
                    ) {
                        MApp.reLogin = true
                        // Bumping the version after a successful login stops threads waiting on
                        // the lock from logging in again.
                        MApp.loginVersion++
                    }
                }
            }
            // 使用新token重新请求
            if (tokenUseful()) {
                // The retried request keeps the original headers except Cookie, which is replaced
                // by the MDSESSION value alone. The first response is closed only after the retry
                // returns.
                val builder = chain.request().newBuilder()
                try {
                    val cookie = MApp.cookie
                    if (cookie != null) {
                        // cookie
                        builder.removeHeader("Cookie")
                        builder.addHeader("Cookie", "MDSESSION=${cookie["MDSESSION"]}")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val retried = chain.proceed(builder.build())
                response.close()
                return retried
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }

    /**
     * 判断当前token状态是否有效
     */
    private fun tokenUseful(): Boolean {
        // The token saved in the login bean counts as invalid when MApp.tokens has no entry for it
        // or the entry is null.
        val oldToken = AppBaseUtils.getLoginBean().token
        if (MApp.tokens.containsKey(oldToken)) {
            return MApp.tokens[oldToken] ?: false
        }
        return false
    }

    /**
     * 重连登录
     */
    @Synchronized
    private fun reLogin(): Boolean {
        // 自动登录
        if (MApp.di != null) {
            try {
                val loginBean = AppBaseUtils.getLoginBean()
                if (!TextUtils.isEmpty(loginBean.token)) {
                    val userInfo = hashMapOf(
                        "mobile" to loginBean.mobile,
                        "deviceId" to AppBaseUtils.getDeviceId(),
                        "loginTime" to loginBean.time.toString(),
                        "token" to loginBean.token,
                        "expiration" to loginBean.expiration.toString(),
                        "version" to AppBaseUtils.getVersionName() + SystemUtils.getSystemModel(),
                        "cert" to loginBean.token
                    )
                    // blockingFirst runs the login call synchronously on the interceptor's thread,
                    // holding the class lock and the instance lock until it answers.
                    val response = MApp.di!!.getCompatApi(ApiUser::class.java)
                        .getCertLogin(userInfo)
                        .blockingFirst()
                    // CODE_ERR clears the user; any other failing code leaves login data as is and
                    // returns false.
                    if (response.code == LOGIN_SUCCESS_CODE) {
                        // 更新token
                        MApp.tokens.clear()
                        // Clearing first leaves the new token as the only one marked valid.
                        // updateToken then saves it as the login bean's token, so tokenUseful
                        // returns true.
                        MApp.tokens[response.data.token] = true
                        updateToken(response.data)
                        return true
                    } else if (response.code == CODE_ERR) {
                        // 清除登录信息，弹出用户失效弹框
                        exitLogin()
                    }
                } else {
                    // 清除登录信息
                    exitLogin()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    private fun exitLogin() {
        MainApi.api.clearUser()
        MApp.vm?.LOGIN?.setData(false)
    }

    private fun updateToken(data: LoginBean) {
        val oldToken = AppBaseUtils.getLoginBean().token
        AppBaseUtils.setLoginBean(data)
        val newToken = data.token
        val isSwitch = oldToken != newToken
        MainApi.api.setIsLogin(true)
        if (isSwitch) {
            // The LOGIN notice is posted only when the token actually changed. It is skipped when
            // ClickUtils.isDoubleClick reports a repeat for the "updateToken" key.
            if (MApp.vm != null && !ClickUtils.isDoubleClick("updateToken")) MApp.vm!!.LOGIN.setData(true)
        }
    }

}
