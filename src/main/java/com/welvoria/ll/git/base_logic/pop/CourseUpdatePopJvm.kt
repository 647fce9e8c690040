/*
 * A static entry point, callable from Java, that builds a CourseUpdatePop and shows it through
 * XPopup, with outside touches and back presses turned off so the user closes it through confirm.
 */
package com.welvoria.ll.git.base_logic.pop

import android.content.Context
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog
import kotlin.jvm.JvmStatic

class CourseUpdatePopJvm {
    companion object {
        @JvmStatic
        fun show(
            context: Context,
            logs: List<CourseUpdateLog>?,
            call: CourseUpdatePopCall
        ) {
            // The bound reference call::onCall adapts the Java interface to the (Int) -> Unit
            // lambda that CourseUpdatePop takes.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    CourseUpdatePop(
                        context,
                        logs,
                        call::onCall
                    )
                ).show()
        }
    }
}
