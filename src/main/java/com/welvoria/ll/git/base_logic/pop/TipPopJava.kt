/*
 * A Java-facing factory that returns an unshown TipPop with autoDismiss left true and forwards its
 * result to a TipCall. Without JvmOverloads, Java callers must pass every argument.
 */
package com.welvoria.ll.git.base_logic.pop

import android.content.Context
import kotlin.jvm.JvmStatic

class TipPopJava {
    companion object {
        @JvmStatic
        fun getTipPop(
            context: Context,
            title: String? = null,
            content: String? = null,
            cancelName: String? = null,
            confirmName: String = "确定",
            call: TipCall
        ): TipPop {
            return TipPop(context, title, content, cancelName, confirmName) {
                call.onCall(it)
            }
        }
    }
}
