/*
 * Binds each UserNote to an item_note_list row, showing its title, note content and last-modified
 * time, and registers the edit and delete views for child clicks.
 */
package com.quamemex.fq.question.ui.notelist.adapter

import com.quamemex.fq.question.R
import com.welvoria.ll.git.base_logic.bean.question.UserNote
import com.welvoria.ll.git.base_logic.ext.formatTime
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class NoteListAdapter :
    QuickAdapter<UserNote>(R.layout.item_note_list) {

    /**
     * The child click ids are registered on every bind; a null item sets no text, so a recycled
     * row keeps whatever it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: UserNote?, position: Int) {
        // 设置子项点击
        addChildClickViewIds(R.id.tvEdit, R.id.tvDelete)

        item?.let {
            // 标题
            holder.setText(R.id.tvTitle, it.title.nullSafe())
            // 笔记内容
            holder.setText(R.id.tvNoteContent, it.noteContent.nullSafe())

            // 最后修改时间
            val lastModified = it.updateTime?.let { updateTime ->
                updateTime.formatTime()
            } ?: ""
            holder.setText(R.id.tvTime, lastModified)
        }
    }
}
