/*
 * Holds process-wide static references: the bound MainService and a province list, both null until
 * set. When binding completes, serviceConnection takes the service from its binder. It then
 * registers a logout listener that clears the service's getSettingsSuc flag and posts an event for
 * the service.
 */
package com.quamemex.fq

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.app.JsonBeanNew
import com.welvoria.ll.git.base_logic.ext.postEvent
import com.welvoria.ll.git.base_logic.listener.LogOutListener

object MainServiceHold {
    @JvmStatic
    var ms: MainService? = null
    @JvmStatic
    var provinceArr: List<JsonBeanNew>? = null
    @JvmStatic
    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder) {
            // The binder must be a MainService.MainServiceBinder. Any other binder makes this cast
            // throw ClassCastException.
            ms = (iBinder as MainService.MainServiceBinder).service

            // Every connection adds a separate listener to MApp.logOutListeners.
            MApp.logOutListeners.add(object : LogOutListener {
                override fun logOut() {
                    ms?.getSettingsSuc = false
                }
            })
            ms?.postEvent()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {}
    }
}
