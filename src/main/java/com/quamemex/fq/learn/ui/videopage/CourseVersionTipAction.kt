/*
 * Shows a two-button prompt telling the user that the learning record's course version differs
 * from the current course version, and asks whether to switch to the record's version. The popup
 * cannot be closed by tapping outside or pressing back, so the user has to answer through the
 * buttons. The answer goes to SwitchCourseVersionAction.
 */
package com.quamemex.fq.learn.ui.videopage

import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.pop.TipPop

internal class CourseVersionTipAction(
    private val activity: VideoPageActivity
) : () -> Unit {

    override fun invoke() {
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                TipPop(
                    activity, "课程版本提示",
                    " 学习记录课程版本和当前学习课程版本不一致，是否切换到该学习记录课程版本进行学习？",
                    "不切换", "切换",
                    call = SwitchCourseVersionAction(activity)
                )
            ).show()
    }
}
