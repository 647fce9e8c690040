/*
 * Binds the logged-in user to the current chat channel, using as the display name the first
 * non-empty of real name, nick name and mobile, or an empty string.
 */
package com.welvoria.git.flutter_merge_tg.utils

import android.text.TextUtils

import com.welvoria.git.flutter_merge_tg.utils.chat.ChatWayKST
import com.welvoria.git.flutter_merge_tg.utils.chat.IChatWay
import com.welvoria.ll.git.base_logic.ext.getUser
import com.welvoria.ll.git.base_logic.ext.isLogin

class ChatUtils {

    companion object {

        /**
         * The chat channel that bindUserInfo calls; it can be reassigned at runtime.
         */
        var chatWay: IChatWay = ChatWayKST()

        fun bindUserInfo() {
            if (!isLogin()) return
            getUser().run {
                // Users with no mobile number are never bound, because bindUserInfo takes a
                // non-null phone.
                mobile ?: return
                chatWay.bindUserInfo(id.toString(), chatName, mobile!!)
            }
        }

        // First non-empty of real name, nick name and mobile
        private val chatName: String
            get() = getUser().run { fmtNull(realName) ?: fmtNull(nickName) ?: fmtNull(mobile) ?: "" }

        private fun fmtNull(text: String?): String? {
            return if (TextUtils.isEmpty(text)) null else text
        }
    }

}
