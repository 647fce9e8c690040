package com.quamemex.fq.question.pop

import android.content.Context
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.PopNoteBinding
import com.welvoria.ll.git.base_logic.ext.onClick
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.pop.base.CenterPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils

/**
 * Writes the note of one question. [content] is the note kept so far; [call] gets true when the
 * user submits a non-blank note (read it from [noteContent]) and false when the pop is closed.
 */
class NotePop(
    context: Context,
    private val content: String?,
    private val title: String = "笔记",
    val call: (Boolean) -> Unit,
) : CenterPopView<PopNoteBinding>(context) {

    /** The text in the input, trimmed. */
    val noteContent: String get() = binding.etNote.text.toString().trim()

    override fun getImplLayoutId() = R.layout.pop_note
    override fun getMaxWidth(): Int = PopUtils.getMaxWidth(context)

    override fun onCreate() {
        binding.tvTitle.text = title
        // A null note opens an empty input. The cursor goes to the end so typing extends the kept
        // note.
        binding.etNote.setText(content.orEmpty())
        binding.etNote.setSelection(binding.etNote.text.length)
        binding.ivClose.onClick { close() }
        binding.tvCancel.onClick { close() }
        binding.tvSubmit.onClick {
            // noteContent is trimmed, so whitespace alone counts as empty. The pop then stays open
            // and call is not invoked.
            if (noteContent.isEmpty()) {
                toast("请输入笔记内容")
                return@onClick
            }
            // The pop is dismissed before call runs. call gets true only on this path.
            dismiss()
            call.invoke(true)
        }
    }

    /**
     * Both close and cancel end here with false, so call runs exactly once per dismissal path
     * shown.
     */
    private fun close() {
        dismiss()
        call.invoke(false)
    }
}
