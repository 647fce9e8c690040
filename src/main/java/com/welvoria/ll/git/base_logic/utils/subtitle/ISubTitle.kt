/*
 * Defines the default subtitle scheme: three cues, each shown for 5000 ms. The cue text names the
 * logged-in user by realName, or 学员 when it is empty, followed by the mobile number. It is empty
 * when nobody is logged in.
 */
package com.welvoria.ll.git.base_logic.utils.subtitle

import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isLogin
import com.welvoria.ll.git.base_logic.ext.user

interface ISubTitle {
    fun titleCount():Int{
        return 3
    }

    fun timeStr(index: Int): String

    fun titleStr(index: Int): String {
        return "${if (isLogin()) "${if (user.realName.isEmpty()) "学员" else user.realName}(${user.mobile})" else ""}"
    }

    fun showTime() :Long{
        return 5000L
    }
}
