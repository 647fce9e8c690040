/*
 * Reports that a course practice window is not open yet or has expired, in the way chosen by the
 * constructor type. Both tip methods pass a shared title and a message with the formatted time to
 * handleTip. handleTip then shows a toast, throws an exception, or opens a popup.
 */
package com.welvoria.ll.git.base_logic.utils.course_tip

import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.OutTimeCall
import com.welvoria.ll.git.core.actTry

class CourseTikuTip(val type: Int, val call: OutTimeCall? = null) : ICourseTip {
    override fun notStartTip(startTimeStr: String) {
        handleTip(ICourseTip.notStartTitle, "该课程将于${startTimeStr}开放练习")
    }

    override fun outTimeTip(endTimeStr: String) {
        handleTip(ICourseTip.outTimeTitle, "该课程已于${endTimeStr}到期")
    }

    private fun handleTip(title: String, tip: String) {
        // Any type value other than the three CourseTipType constants shows nothing.
        when (type) {
            CourseTipType.TOAST -> {
                toast(tip)
            }
            CourseTipType.THROW_EXCEPTION -> {
                // Nothing in canUseful catches this, so its caller gets the exception instead of a
                // false result.
                throw Exception(tip)
            }
            CourseTipType.POP -> {
                actTry()?.let {
                    // When an OutTimeCall is supplied, back press and outside taps cannot dismiss
                    // the popup. outTimeConfirm runs only when the popup callback reports true.
                    XPopup.Builder(it)
                        .dismissOnBackPressed(call == null)
                        .dismissOnTouchOutside(!(call != null))
                        .asCustom(
                            TipPop(
                                it,
                                title,
                                tip,
                                confirmName = ICourseTip.confirmTip,
                                call = {
                                    if (it) {
                                        call?.outTimeConfirm()
                                    }
                                })
                        )
                        .show()
                } ?: kotlin.run {
                    // When actTry yields no activity, a toast replaces the popup and
                    // outTimeConfirm runs at once.
                    toast(tip)
                    call?.outTimeConfirm()
                }
            }
        }
    }
}
