/*
 * Opens a "new course note" dialog prefilled with a generated title, choosing the landscape dialog
 * while the player is full screen and the portrait dialog otherwise. Both dialogs get the same
 * title text and note bean. Each one sends its confirm click to a listener that calls the
 * activity's saveNote.
 */
package com.quamemex.fq.learn.ui.videopage

import com.quamemex.fq.main.dialog.MyNoteDialog
import com.quamemex.fq.main.dialog.MyNoteHorizontalScreenDialog
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.video.data.VideoSingle

internal class CustomNoteDialogAction(
    private val activity: VideoPageActivity,
) : (Int) -> Unit {

    override fun invoke(type: Int) {
        // The title is the current courseware name plus the 1-based type, so a courseware named
        // "Intro" with type 0 gives "Intro_1".
        val customNoteBean = CustomNoteBean().apply {
            val title = nullSafe(VideoSingle.videoProgress?.coursewareName, "")
            this.title = "${title}_${type + 1}"
        }

        // A full-screen player is in landscape, so the horizontal dialog is used to avoid forcing
        // a rotation back to portrait.
        if (activity.binding.videoView.isFullScreen()) {
            val dialog = MyNoteHorizontalScreenDialog(activity)
            dialog.setOnMyNoteClickListener(HorizontalNoteClickListener(activity))
            dialog.setTitle("新建课程笔记")
            dialog.setCustomNoteBean(customNoteBean)
            dialog.show()
        } else {
            val myNoteDialog = MyNoteDialog(activity, null)
            myNoteDialog.setOnMyNoteClickListener(NoteDialogClickListener(activity))
            myNoteDialog.setTitle("新建课程笔记")
            myNoteDialog.setCustomNoteBean(customNoteBean)
            myNoteDialog.show()
        }

    }
}
