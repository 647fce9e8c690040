/*
 * Integer codes that pick how CourseTikuTip shows a tip: toast, exception or popup.
 */
package com.welvoria.ll.git.base_logic.utils.course_tip

interface CourseTipType {
    companion object {
        //Tip提示为toast
        const val TOAST=1

        //Tip提示为异常
        const val THROW_EXCEPTION=2

        //Tip提示为弹窗
        const val POP=3
    }
}
