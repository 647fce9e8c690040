/*
 * Binds public-course cards with cover, title, description and up to four teacher avatars. A tap
 * logs the course name and opens the video detail screen for courseId. Teacher views are hidden
 * first and then revealed by teacher count, so a recycled card never keeps avatars from an earlier
 * course.
 */
package com.quamemex.fq.other.find.adapters

import android.view.ViewGroup
import com.quamemex.fq.main.R
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.GeTuiEventManager
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.bean.home.HomePublicCourse
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

/**
 * 公开课
 */
class PublicCourseAdapter :
    QuickAdapter<HomePublicCourse>(R.layout.item_home_public_course) {
    override fun convert(
        holder: BaseViewHolder,
        item: HomePublicCourse?,
        position: Int
    ) {
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).let {
            // The first card gets a dp_18 leading inset and every other card gets 0.
            it.marginStart = if (position == 0) getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_18) else 0
        }
        // The handler reads item when tapped, so a null item passes null for both the logged name
        // and the course id.
        holder.itemView.loginClick {
            GeTuiEventManager.gsManagerEnentAttribute(
                "发现-公开课", "课程名",
                item?.courseName
            )
            ARouterUtils.goVideoDetailActivity(
                null,
                item?.courseId,
                null,
                2019
            )
        }
        item?.apply {
            item.display(holder.getView(R.id.iv_img), item.coverUrl)
            holder.setText(R.id.tv_title, item.courseName.nullSafe())
            holder.setText(R.id.tv_desc, item.desp.nullSafe())
            // All teacher views start hidden, and they stay hidden when teachers is null.
            holder.setGone(R.id.tv_author, true)
            holder.setGone(R.id.iv_avatar1, true)
            holder.setGone(R.id.iv_avatar2, true)
            holder.setGone(R.id.iv_avatar3, true)
            holder.setGone(R.id.iv_avatar4, true)
            item.teachers?.apply {
                // Only indexes 0 to 3 map to avatar views, so a fifth teacher and any after are
                // ignored. The first teacher also supplies the author name.
                forEachIndexed { index, teacherIntroduceBean ->
                    when (index) {
                        0 -> {
                            item.display(holder.getView(R.id.iv_avatar1), teacherIntroduceBean.avatar)
                            holder.setText(R.id.tv_author, teacherIntroduceBean.cnCall)
                        }
                        1 -> item.display(holder.getView(R.id.iv_avatar2), teacherIntroduceBean.avatar)
                        2 -> item.display(holder.getView(R.id.iv_avatar3), teacherIntroduceBean.avatar)
                        3 -> item.display(holder.getView(R.id.iv_avatar4), teacherIntroduceBean.avatar)
                    }
                }
                // The author name shows only when there is exactly one teacher. With three
                // teachers, avatars one to three show while avatar four and the name stay gone.
                holder.setGone(R.id.tv_author, size != 1)
                holder.setGone(R.id.iv_avatar1, isEmpty())
                holder.setGone(R.id.iv_avatar2, size < 2)
                holder.setGone(R.id.iv_avatar3, size < 3)
                holder.setGone(R.id.iv_avatar4, size < 4)
            }
        }
    }
}
