/*
 * Wraps the GsManager SDK singleton. init must run with a Context before events are sent, and
 * onEvent forwards an event name with optional JSON properties and an extra string.
 */
package com.welvoria.ll.git.base_logic.utils

import android.content.Context
import com.getui.gs.sdk.GsManager
import org.json.JSONObject

/**
 * 个推
 */
class GTUtils {

    companion object {

        fun init(ctx: Context) {
            //初始化
            GsManager.getInstance().init(ctx)
        }

        /**
         * 个推埋点
         */
        @JvmStatic
        fun onEvent(event: String?, obj: JSONObject? = null, ext: String? = null) {
            GsManager.getInstance().onEvent(event, obj, ext)
        }

        @JvmStatic
        @JvmOverloads
        fun onEvent(event: String?, obj: JSONObject? = null) {
            onEvent(event, obj, null)
        }
    }
}
