/*
 * Gives Java callers a static factory for BotListPop that forwards each picked position to a
 * BotListCall.
 */
package com.welvoria.ll.git.base_logic.pop

import android.content.Context

class BotListPopJava {
    companion object {
        @JvmStatic
        fun getPop(context: Context, title: String? = null, opts: List<String>, call: BotListCall) =
            BotListPop(context, title, opts) { pos -> call.onCall(pos) }
    }
}
