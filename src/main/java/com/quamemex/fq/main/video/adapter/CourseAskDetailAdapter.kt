/*
 * Renders one message of a question thread per AskDetailBean. A type of 0 shows the user's own
 * message, with its time and attachments. Any other type shows the teacher's reply, with the time
 * hidden. Each branch hides the other side's layout, fills its rich-text view and, when
 * attachments exist, builds a fresh horizontal thumbnail list whose taps open the full image.
 */
package com.quamemex.fq.main.video.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.AskDetailBean
import com.quamemex.fq.main.ui.question.adapter.AskQuestionScanAnnexAdapter
import com.quamemex.fq.main.utils.PhotoPicUtils
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.base_logic.widget.RichTextView

class CourseAskDetailAdapter : BaseQuickAdapter<AskDetailBean, BaseViewHolder>(R.layout.item_course_ask_detail) {


    /**
     * Uses the position as the stable id, so an id follows the slot rather than the message.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun convert(helperAsk: BaseViewHolder, item: AskDetailBean) {
        val consMy = helperAsk.getView<ConstraintLayout>(R.id.cons_my)
        val consTeacher = helperAsk.getView<ConstraintLayout>(R.id.cons_teacher)
        val timeTxt = helperAsk.getView<TextView>(R.id.time_txt)
        val userTxt = helperAsk.getView<RichTextView>(R.id.user_txt)
        val teacherTxt = helperAsk.getView<RichTextView>(R.id.teacher_txt)
        val recycleMyImg = helperAsk.getView<RecyclerView>(R.id.recycle_my_img)
        val recycleTeacherImg = helperAsk.getView<RecyclerView>(R.id.recycle_teacher_img)
        // Long presses on the user's own bubble go to the adapter's child long-click listener, so
        // a screen that registers one can act on them.
        helperAsk.addOnLongClickListener(R.id.cons_real_my)

        if (item.type == 0) {   //自己
            timeTxt.text = TimeUtil.get().format((item.dateTime) * 1000, "yyyy-MM-dd HH:mm:ss")
            timeTxt.visibility = View.VISIBLE
            consMy.visibility = View.VISIBLE
            consTeacher.visibility = View.GONE
            // Empty content shows four spaces instead of parsing HTML.
            if (TextUtils.isEmpty(item.content)) {
                userTxt.text = "    "
            } else {
                val content = item.content
                userTxt.setHtml(content)
            }

            if (item.enclosure != null && item.enclosure.size > 0) {
                // A new layout manager and thumbnail adapter are built on every bind, so no state
                // carries over between rows.
                val layoutManager = LinearLayoutManager(helperAsk.itemView.context)
                layoutManager.orientation = RecyclerView.HORIZONTAL
                recycleMyImg.layoutManager = layoutManager
                val adapter: AskQuestionScanAnnexAdapter = AskQuestionScanAnnexAdapter()
                // The thumbnails are view-only: choosing and deleting are both switched off.
                adapter.setChoice(false)
                adapter.setIsEnableDelete(false)
                adapter.setOnItemClickListener { adapter, view, position ->
                    PhotoPicUtils.getInstance().seeMyBigImage(mContext as Activity, item.enclosure.get(position) as String)
                }
                recycleMyImg.adapter = adapter
                adapter.setNewData(item.enclosure)
                recycleMyImg.visibility = View.VISIBLE
            } else {
                // No attachments hides the strip so it takes up no space.
                recycleMyImg.visibility = View.GONE
            }
        } else {    //老师
            // Teacher replies show no time.
            timeTxt.visibility = View.GONE
            consMy.visibility = View.GONE
            consTeacher.visibility = View.VISIBLE
            if (TextUtils.isEmpty(item.content)) {
                teacherTxt.text = "    "
            } else {
                val content = item.content
                teacherTxt.setHtml(content)
            }

            // Mirrors the user branch but uses enclosureAnswer and the teacher's image list.
            if (item.enclosureAnswer != null && item.enclosureAnswer.size > 0) {
                val layoutManager = LinearLayoutManager(helperAsk.itemView.context)
                layoutManager.orientation = RecyclerView.HORIZONTAL
                recycleTeacherImg.layoutManager = layoutManager
                val adapter: AskQuestionScanAnnexAdapter = AskQuestionScanAnnexAdapter()
                adapter.setChoice(false)
                adapter.setIsEnableDelete(false)
                adapter.setOnItemClickListener { adapter, view, position ->
                    PhotoPicUtils.getInstance().seeMyBigImage(mContext as Activity, item.enclosureAnswer.get(position) as String)
                }
                recycleTeacherImg.adapter = adapter
                adapter.setNewData(item.enclosureAnswer)
                recycleTeacherImg.visibility = View.VISIBLE
            } else {
                recycleTeacherImg.visibility = View.GONE
            }
        }


    }
}
