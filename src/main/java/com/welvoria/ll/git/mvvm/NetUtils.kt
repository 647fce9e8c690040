/*
 * Reports whether any network listed by the ConnectivityManager is in the CONNECTED state,
 * defaulting to the application-wide context so callers need not pass one.
 */
package com.welvoria.ll.git.mvvm

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.welvoria.ll.git.core.App

class NetUtils {
    companion object {
        @JvmStatic
        fun isConn(
            context: Context = App.instance,
        ): Boolean {
            val connectivity = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val info = connectivity.allNetworkInfo
            var available = false
            // The loop stops at the first connected entry, and an empty list leaves the result
            // false.
            for (i in info.indices) {
                if (info[i].state == NetworkInfo.State.CONNECTED) {
                    available = true
                    break
                }
            }
            return available
        }
    }
}
