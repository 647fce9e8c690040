/*
 * Holds process-wide mutable state shared by the app: dependency container, app-scope view models,
 * cookies, login tokens and versions, a server clock offset, Gson instances and login/logout
 * listener lists. Most fields are public static fields so Java callers can reach them directly.
 * init() in MApplication fills di, appVMProvider and vm, and resets the listener lists, so those
 * stay null or empty until it runs.
 */
package com.welvoria.ll.git.base_logic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.welvoria.ll.git.base_logic.api.request.RequestObj
import com.welvoria.ll.git.base_logic.event.SharedViewModel
import com.welvoria.ll.git.base_logic.listener.LogOutListener
import com.welvoria.ll.git.base_logic.listener.LoginGetUserListener

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

object MApp {
    /**
     * 设置在application中
     */
    @JvmField
    var wifiType: String? = null
    @JvmField
    var vm: SharedViewModel? = null
    @JvmField
    var appVMProvider: ViewModelProvider? = null
    @JvmField
    var di: DIFace? = null
    @JvmField
    @Volatile
    var cookie: HashMap<String, String>? = null   //cookie 总参数
    @JvmField
    @Volatile
    var cookieH5: String = ""   //H5 cookie 参数
    @JvmField
    @Volatile
    var tokens: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap(1) //简单的线程安全
    @JvmField
    @Volatile
    var loginVersion: Int = 0
    @JvmField
    @Volatile
    var reLogin: Boolean = false  //页面显示需要重新登录
    @JvmField
    var timeDiff: Long = 0
    @JvmStatic
    fun getServiceCurTime(): Long {
        // Subtracts the stored offset from the device clock, e.g. device 10_000 ms with timeDiff
        // 2_000 gives 8_000.
        return System.currentTimeMillis() - timeDiff
    }
    /**
     * Each thread sees its own value; get() returns null on a thread that never set one.
     */
    @JvmField
    var tlLoginVersion: ThreadLocal<Int?> = ThreadLocal()
    @JvmField
    var tlToken: ThreadLocal<String?> = ThreadLocal()

    /**
     * Created only on first access, keyed by String.
     */
    val _retrofitMap : HashMap<String,Retrofit> by lazy{ HashMap(1) }

    @JvmField
    var useNewLearn = true

    /**
     * Shares the RequestObj.gson instance rather than building a new one.
     */
    @JvmField
    val gson : Gson = RequestObj.gson
    @JvmStatic
    val gsonD : Gson by lazy{ Gson() } //一般普通使用的gson

    @JvmField
    var flutterFloatServiceIcon: Int = R.mipmap.ic_float_service

    @JvmField
    var loginGetUserListeners:MutableList<LoginGetUserListener> = mutableListOf()
    @JvmField
    var logOutListeners:MutableList<LogOutListener> = mutableListOf()

    /**
     * Returns null while appVMProvider is unset, which stays the case when the Application is not
     * a ViewModelStoreOwner.
     */
    fun <T : ViewModel> getAppScopeViewModel(modelClass: Class<T>): T? = appVMProvider?.get(modelClass)
}
