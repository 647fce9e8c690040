/*
 * Binds one DateCourseState per row: a status tag image, a title, a cover and a multi-line date
 * text. convert picks enabled or disabled styling from state. It then builds a Spanny that starts
 * with an icon-prefixed opening time and adds at most one more line, chosen by isPass, then
 * isClose, then isOpen. Title and cover come from the concrete subtype, DateVideoCourse or
 * DateTikuCourse, and any other subtype gets empty strings. getTimeStr formats second-based times
 * and addIconTime puts each icon in front of its line.
 */
package com.quamemex.fq.other.ui.outdatecourse.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.binaryfork.spanny.Spanny
import com.quamemex.fq.other.R
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.bean.other.DateCourseState
import com.welvoria.ll.git.base_logic.bean.other.DateTikuCourse
import com.welvoria.ll.git.base_logic.bean.other.DateVideoCourse
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setDrawables
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.base_logic.widget.ImageAlignSpan
import com.welvoria.ll.git.mvvm.extras.getRDrawable
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class OutDateCourseAdapter :
    QuickAdapter<DateCourseState>(R.layout.item_out_date_course) {

    override fun convert(holder: BaseViewHolder, item: DateCourseState?, position: Int) {
        // A null row sets nothing and leaves the views' previous content untouched.
        item ?: return
        val time = Spanny()
        val ivTag = holder.getView<ImageView>(R.id.ivTag)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvDate = holder.getView<TextView>(R.id.tvDate)
        // Only state 1 counts as enabled, and that flag later picks the n or u variants of the
        // time and live icons.
        tvTitle.isEnabled = item.state == 1
        tvDate.isEnabled = item.state == 1
        // The tag shows only for states 1, 2 and 3, although the branches below still set its
        // image for other states.
        ivTag.setVisible(item.state in 1..3)
        //日期icon
        val timeIcon = if (tvDate.isEnabled) R.mipmap.ic_time_n else R.mipmap.ic_time_u
        // The first line gets no leading newline; an openTime of 0 or null leaves only the icon
        // and "开课：" with no date.
        time.addIconTime(timeIcon, false).append("开课：${getTimeStr(item.openTime)}")

        // isPass is checked first, so a passed course shows the passed tag whatever its other
        // flags are; closeTime wins over indateTime, and with both null only the opening line
        // appears.
        if (item.isPass) {
            ivTag.setImageResource(R.mipmap.ic_mycourse_passed)
            if (item.closeTime != null) {
                time.addIconTime(timeIcon).append("关闭：${getTimeStr(item.closeTime)}")
            } else if (item.indateTime != null) {
                time.addIconTime(timeIcon).append("到期：${getTimeStr(item.indateTime)}")
            }
        } else if (item.isClose) {
            // A closed course shows the outdate tag when isOutDate is set, otherwise the closed
            // tag.
            ivTag.setImageResource(
                if (item.isOutDate) {
                    R.mipmap.ic_mycourse_outdate
                } else R.mipmap.ic_mycourse_closed
            )
            time.addIconTime(timeIcon).append("关闭：${getTimeStr(item.closeTime)}")
        } else if (item.isOpen) {
            if (item.isPause) {
                ivTag.setImageResource(R.mipmap.ic_mycourse_pause_ing)
                time.addIconTime(timeIcon).append("暂停：${getTimeStr(item.stopTime)}")
            } else {
                //到期
                ivTag.setImageResource(R.mipmap.ic_mycourse_learn_ing)
                time.addIconTime(timeIcon).append("到期：${getTimeStr(item.indateTime)}")
            }
        }
        // Neither val has an initial value; each when branch assigns both exactly once, and
        // Kotlin's definite-assignment check enforces this.
        val names: String?
        val cover: String?
        when (item) {
            is DateVideoCourse -> {
                // The cover prefers coverUrl and falls back to coverThumbUrl when it is null.
                item.run {
                    names = courseName
                    cover = coverUrl ?: coverThumbUrl
                }
                // 直播课程在标题前显示图标
                val icType =
                    if (item.courseType == 3) {
                        item.getRDrawable(if (tvTitle.isEnabled) R.mipmap.ic_live_out_date_n else R.mipmap.ic_live_out_date_u)
                    } else null
                // Called for every video row, with null when courseType isn't 3.
                holder.getView<TextView>(R.id.tvTitle).setDrawables(icType)
            }
            is DateTikuCourse -> {
                item.run {
                    names = courseName
                    cover = coverUrl ?: coverThumbUrl
                }
            }
            else -> {
                names = ""
                cover = ""
            }
        }
        holder.setText(R.id.tvTitle, names.nullSafe())
        holder.setText(R.id.tvDate, time)
        holder.getView<ImageView>(R.id.ivImg).run {
            item.display(this, cover)
            // Open courses get a fully transparent filter; all others are dimmed by black at alpha
            // 0x66, about 40%.
            setColorFilter(
                Color.parseColor(
                    when (item.isOpen) {//前景
                        true -> "#00000000";
                        else -> "#66000000";
                    }
                )
            )
        }
    }

    /**
     * Null and non-positive values give an empty string. Positive values are seconds, multiplied
     * by 1000L so that, for example, 1,700,000,000 becomes milliseconds as a Long without Int
     * overflow before FORMAT_4 formatting.
     */
    private fun getTimeStr(time: Int?) =
        when ((time ?: 0) > 0) {
            true -> TimeUtil.get().format(time!! * 1000L, TimeUtil.FORMAT_4)
            else -> ""
        }

    /** 时间icon对应的文本 */
    private fun Spanny.addIconTime(
        icon: Int,
        isNextLine: Boolean = true
    ): Spanny {
        // Adds an optional newline, then the icon span over an empty string, then two spaces
        // before the text, and returns the same Spanny so calls can chain.
        return this.apply {
            if (isNextLine) append("\n")
            append("", ImageAlignSpan(context, icon, -2f))
            append("  ")
        }
    }

}
