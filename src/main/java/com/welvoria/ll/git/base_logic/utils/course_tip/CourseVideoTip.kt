/*
 * Tells the user that a course video is outside its study window. Each tip first sets the shared
 * COURSE_PAUSE value to true. It then shows a popup, or a toast with an immediate outTimeConfirm
 * when no activity is available.
 */
package com.welvoria.ll.git.base_logic.utils.course_tip

import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.OutTimeCall
import com.welvoria.ll.git.core.actTry

/**
 * 课程视频
 * */
class CourseVideoTip(val call: OutTimeCall? = null) : ICourseTip {

    override fun notStartTip(startTimeStr: String) {
        handleTip(ICourseTip.notStartTitle, "课程开始学习时间为$startTimeStr")
    }

    override fun outTimeTip(endTimeStr: String) {
        handleTip(ICourseTip.outTimeTitle, "您的课程已于${endTimeStr}到期")
    }

    private fun handleTip(title: String, tip: String) {
        // This runs before any UI is shown, so the pause flag is set on both the popup and the
        // toast path. It throws if MApp.vm is null.
        MApp.vm!!.COURSE_PAUSE.setData(true)
        actTry()?.let {
            // A supplied OutTimeCall blocks back press and outside taps from dismissing the popup.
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
            toast(tip)
            call?.outTimeConfirm()
        }
    }
}
