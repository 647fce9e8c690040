/*
 * Binds one asked-question row per AskBean. The row shows the courseware name, the text of the
 * last type-0 entry in the bean's list, and the time of the last entry. A state value of 1, 2 or 3
 * picks the label and the colour scheme, and tapping the row opens the detail screen for that
 * bean.
 */
package com.quamemex.fq.main.video.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.ll.git.base_logic.utils.TimeUtil

class CourseAskAdapter : BaseQuickAdapter<AskBean, BaseViewHolder>(R.layout.item_course_ask) {


    /**
     * Builds "问题：" followed by the content, with the three-character prefix in bold.
     */
    private fun getContenteString(content: String): SpannableString {
        val newContent = "问题：$content"
        //加粗
        val spanStr = SpannableString(newContent)
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The span covers offsets 0 to 3, which is exactly the prefix 问, 题 and ：.
        spanStr.setSpan(boldSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //不加粗
        val unBoldSpan = StyleSpan(Typeface.NORMAL)
        // minOf keeps the start inside the string. For empty content the length is 3, so the span
        // runs from 3 to 3 and covers nothing.
        spanStr.setSpan(unBoldSpan, minOf(4, newContent.length), newContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }

    override fun convert(helper: BaseViewHolder, item: AskBean) {
        val timeTxt = helper.getView<TextView>(R.id.time_txt)
        val stateBg = helper.getView<CardView>(R.id.state_bg)
        val stateBgSmall = helper.getView<CardView>(R.id.state_bg_small)
        val stateTxt = helper.getView<TextView>(R.id.state_txt)
        val noteContentTxt = helper.getView<TextView>(R.id.note_content_txt)
        val questionTitleTxt = helper.getView<TextView>(R.id.question_title_txt)
        // An empty name leaves the title view as it was, so no text is written.
        if (!TextUtils.isEmpty(item.coursewareName)) {
            questionTitleTxt.text = item.coursewareName
        }
        if (item.list != null && item.list.size > 0) {
            // Every type-0 entry overwrites the view, so the last one in the list is the one
            // shown.
            for (i in item.list.indices) {
                if (item.list[i].type == 0) {
                    val content = item.list[i].content
                    noteContentTxt.text = getContenteString(content)
                }
            }
            // The time comes from the list's final entry, whatever its type. dateTime is
            // multiplied by 1000 before formatting, so 90 becomes 90000.
            timeTxt.text = TimeUtil.get().format((item.list[item.list.size - 1].dateTime) * 1000, "yyyy-MM-dd HH:mm:ss")
        } else {
            // An empty or null list clears the question text, but the time view is left untouched.
            noteContentTxt.text = ""
        }

        // State values other than 1, 2 or 3 change none of the label or card colours.
        when (item.state) {
            1 -> {  //已回答
                stateTxt.text = "已回答"
                // Each state sets three colours: the label text, the inner card and the outer
                // card.
                stateTxt.setTextColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.text_color_tv_436CC7))
                stateBgSmall.setCardBackgroundColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.text_color_bg_EFF4FF))
                stateBg.setCardBackgroundColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.text_color_stroke_CCDCFF))
            }
            2 -> {  //未回答
                stateTxt.text = "未回答"
                stateTxt.setTextColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.text_color_tv_FF8A00))
                stateBgSmall.setCardBackgroundColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.text_color_bg_FFF4E7))
                stateBg.setCardBackgroundColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.text_color_stroke_FFE3C3))
            }
            3 -> {  //追问中
                stateTxt.text = "追问中"
                stateTxt.setTextColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.text_color_tv_EA425A))
                stateBgSmall.setCardBackgroundColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.text_color_bg_FFEEF1))
                stateBg.setCardBackgroundColor(mContext.resources.getColor(com.welvoria.ll.git.base_logic.R.color.text_color_stroke_FFD1D8))
            }

        }
        // The whole AskBean is handed on to the detail screen.
        helper.itemView.setOnClickListener {
            ARouterUtils.gotoCourseAskDetailActivity(item)
        }
    }
}
