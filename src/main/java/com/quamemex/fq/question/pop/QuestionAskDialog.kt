package com.quamemex.fq.question.pop

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quamemex.fq.question.R
import com.welvoria.ll.git.base_logic.ext.onClick
import com.welvoria.ll.git.base_logic.ext.toast

/**
 * Asks the course's teacher ([courseTeacher], the course's lecturer) about the question on
 * screen: the user writes the question and submits; [callback] gets what was written. Closing the
 * dialog sends nothing.
 */
class QuestionAskDialog(
    context: Context,
    val courseId: String,
    val courseTeacher: String?,
    private val callback: SelectCallback,
) : BottomSheetDialog(context) {

    /** What the user submits: the question text and the pictures attached to it (urls). */
    class FileBack(val content: String, val files: List<String> = emptyList())

    fun interface SelectCallback {
        fun onSelect(dialog: QuestionAskDialog, fileBack: FileBack)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_question_ask, null)
        val etContent = view.findViewById<EditText>(R.id.et_ask_content)
        view.findViewById<TextView>(R.id.tv_ask_title).setText(R.string.question_ask_title)
        view.findViewById<TextView>(R.id.tv_ask_cancel).onClick { dismiss() }
        view.findViewById<TextView>(R.id.tv_ask_submit).onClick {
            // Trimmed first, so text of only spaces or line breaks counts as empty and is refused
            // below with a toast, keeping the sheet open.
            val content = etContent.text.toString().trim()
            if (content.isEmpty()) {
                toast(R.string.question_ask_empty)
                return@onClick
            }
            // The sheet is closed before the callback runs, so the callback gets an already
            // dismissed dialog. Only the text is sent; files stays empty.
            dismiss()
            callback.onSelect(this, FileBack(content))
        }
        setContentView(view)
    }
}
