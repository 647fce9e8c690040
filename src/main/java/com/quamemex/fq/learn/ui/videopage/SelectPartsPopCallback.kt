/*
 * On show, this popup callback calls scroll2Select on the activity's mSelectPartsPop. On dismiss,
 * it calls setVideoPop(false) on the tree adapter, after running the default handling in each
 * case.
 */
package com.quamemex.fq.learn.ui.videopage

import com.quamemex.fq.learn.ui.videopage.adapter.CourseListAdapter
import com.welvoria.git.video.aliplayer.pop.base.XPopAliCallback
import com.welvoria.ll.git.base_logic.video.pop.SelectPartsPop

class SelectPartsPopCallback(
    private val activity: VideoPageActivity,
    private val treeAdapter: CourseListAdapter
) : XPopAliCallback {
    override fun onShow() {
        super.onShow()
        // Any exception is swallowed so the popup still shows, including a failed cast when
        // mSelectPartsPop is not a SelectPartsPop.
        try {
            (activity.mSelectPartsPop as SelectPartsPop).scroll2Select()
        } catch (_: Exception) {
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        treeAdapter.setVideoPop(false)
    }
}
