/*
 * Passes the category and text from the portrait note dialog's confirm to saveNote, ignoring url
 * and urlId; cancel does nothing.
 */
package com.quamemex.fq.learn.ui.videopage

import com.quamemex.fq.main.dialog.MyNoteDialog

internal class NoteDialogClickListener(
    private val activity: VideoPageActivity
) : MyNoteDialog.OnMyNoteClickListener {
    override fun onSureClick(categoryName: String?, des: String?, url: String?, urlId: Int) {
        activity.saveNote(categoryName, des)
    }

    override fun onCancelClick() {

    }
}
