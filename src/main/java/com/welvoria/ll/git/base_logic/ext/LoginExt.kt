/*
 * Login helpers that pass work to MainApi.getApi(): login status, user data, opening the login
 * page, and gates that run a callback only for a logged-in user. checkLogin is the core gate.
 * loginClick adds a fast-click filter in front of it, and urlAddUserId adds the user id to a URL
 * only while the user is logged in.
 */
package com.welvoria.ll.git.base_logic.ext

import android.view.View
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.core.ClickUtils

// 用户是否登录
fun Any.isLogin(): Boolean = MainApi.getApi().isLogin()

// 获取用户信息
fun Any.getUser(): UserInfoBean = MainApi.getApi().getUser()

// 获取用户手机号
fun Any.getUserTel(): String = AppBaseUtils.getUserTel()

// Property forms of getUser() and getUserTel(), for callers that read them as fields.
val Any.user: UserInfoBean @JvmName("userOf") get() = getUser()
val Any.userTel: String @JvmName("userTelOf") get() = getUserTel()

// 检查登录状态
fun Any.checkLogin(nextFunc: (() -> Unit)? = null, errFunc: (() -> Unit)? = null, tip: String = ""): Unit {
    // When the user is logged out, the steps run in this order: clear the user, toast tip (empty
    // by default), open login, then run errFunc.
    if (isLogin()) {
        nextFunc?.invoke()
    } else {
        //清理用户信息
        MainApi.getApi().clearUser()
        toast(tip)
        jumpLogin()
        errFunc?.invoke()
    }
}

/**
 * 跳转登录页面
 */
fun Any.jumpLogin(type : Int = 0){
    MainApi.getApi().jumpLogin(type)
}

// View操作 检查登录
fun Any.loginClick(nextFunc: (() -> Unit)? = null) {
    val checkFunc = {
        if (!ClickUtils.isFastClick()) {
            checkLogin(nextFunc)
        }
    }
    // On a View the check runs on every click that is not filtered out as fast. Any other receiver
    // runs the check once, right away.
    if (this is View) {
        setOnClickListener {
            checkFunc()
        }
    } else checkFunc()
}

/**
 * 给 url 添加用户的id参数
 */
fun String.urlAddUserId(): String {
    var url = this
    if (isLogin()) {
        // A URL that already contains "fid=" is left unchanged. For example, "a?x=1" becomes
        // "a?x=1&fid=<id>&appId=2".
        if (!this.contains("fid=")) {
            url = StringBuilder(url)
                .append(if (this.contains("?")) "&" else "?")
                .append("fid=${getUser().id}&appId=2").toString()
        }
    }
    return url
}
