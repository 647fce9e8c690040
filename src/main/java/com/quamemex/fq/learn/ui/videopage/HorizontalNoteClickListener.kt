/*
 * Passes the category and text from the landscape note dialog's confirm click to the activity's
 * saveNote; a cancel click does nothing.
 */
package com.quamemex.fq.learn.ui.videopage

import com.quamemex.fq.main.dialog.MyNoteHorizontalScreenDialog

internal class HorizontalNoteClickListener(
    private val activity: VideoPageActivity
) : MyNoteHorizontalScreenDialog.OnMyNoteClickListener {
    override fun onSureClick(categoryName: String, des: String) {
        activity.saveNote(categoryName, des)
    }

    override fun onCancelClick() {

    }
}
