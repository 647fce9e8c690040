/*
 * Binds one public course per row: cover image, title, description, and up to four lecturer
 * avatars looked up in teacherArr. Each bind first hides the author name and all four avatars. It
 * then shows one avatar for each lecturer id that found a match, up to four, and shows the author
 * name only when exactly one matched. teacherArr must be set before binding for any lecturer to
 * appear.
 */
package com.quamemex.fq.main.ui.home.adapter

import android.view.ViewGroup
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.HomeCourseBean
import com.quamemex.fq.main.video.utils.DensityUtil
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

/**
 * @desc:公开课程adapter
 */
class HomeOpenCourseAdapter : QuickAdapter<HomeCourseBean>(R.layout.item_home_open_course) {
    /**
     * Lookup list for lecturer ids; while it is null, every row keeps its author name and avatars
     * hidden.
     */
    var teacherArr: List<TeacherIntroduceBean>? = null

    override fun convert(holder: BaseViewHolder, item: HomeCourseBean?, position: Int) {
        // Recycled views keep their old params, so the margin is set at every position: 18dp for
        // the first item and reset to 0 for all others.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin =
            if (position == 0)
                DensityUtil.dip2px(holder.itemView.context, 18f)
            else 0
        holder.itemView.layoutParams = layoutParams

        item?.run {
            display(holder.getView(R.id.iv_img), coverUrl)
            holder.setText(R.id.tv_title, courseName)
            holder.setText(R.id.tv_desc, desp)
            val lecturerIds = lecturerId?.split(",")
            // Hiding everything first stops a recycled row from showing the previous course's
            // lecturers; a null lecturerId leaves them all hidden.
            holder.setGone(R.id.tv_author, true)
            holder.setGone(R.id.iv_avatar1, true)
            holder.setGone(R.id.iv_avatar2, true)
            holder.setGone(R.id.iv_avatar3, true)
            holder.setGone(R.id.iv_avatar4, true)
            if (lecturerIds != null && teacherArr != null) {
                var avatarArr = ArrayList<String>()
                // Lecturer ids are comma-separated, e.g. "12,7" gives two entries; only the first
                // four matched teachers get an avatar view, and later ones are counted but not shown.
                lecturerIds.forEachIndexed { index: Int, teacherId: String ->
                    val matched = teacherArr!!.filter {
                        // Ids are compared as strings; when several teachers share a userId, only
                        // the first one is used.
                        it.userId.toString() == teacherId.toString()
                    }
                    if (matched.isNotEmpty()) {
                        avatarArr.add(matched[0].avatar)
                        // Unmatched ids take no slot: for "3,9,5" with no teacher 9, teacher 3
                        // fills avatar 1 and teacher 5 fills avatar 2.
                        when (avatarArr.size - 1) {
                            0 -> {
                                matched.display(holder.getView(R.id.iv_avatar1), matched[0].avatar)
                                holder.setText(R.id.tv_author, matched[0].cnCall)
                            }
                            1 -> matched.display(holder.getView(R.id.iv_avatar2), matched[0].avatar)
                            2 -> matched.display(holder.getView(R.id.iv_avatar3), matched[0].avatar)
                            3 -> matched.display(holder.getView(R.id.iv_avatar4), matched[0].avatar)
                        }
                    }
                }
                // One match shows the name and avatar 1; two matches show avatars 1 and 2 but no
                // name.
                holder.setGone(R.id.tv_author, (avatarArr.size != 1))
                holder.setGone(R.id.iv_avatar1, avatarArr.size < 1)
                holder.setGone(R.id.iv_avatar2, avatarArr.size < 2)
                holder.setGone(R.id.iv_avatar3, avatarArr.size < 3)
                holder.setGone(R.id.iv_avatar4, avatarArr.size< 4)
            }
        }
    }
}
