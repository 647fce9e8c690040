/*
 * Binds course list rows with a cover image, a title, a description, up to four teacher avatars
 * and a conditional author name, and sets the row margins from its position. When atHome is true
 * the list is shown as a compact home-page block. Otherwise it fills a full page and gets extra
 * spacing at the top and bottom. setList can cap how many items are shown. Tapping a row opens the
 * test screen for that course.
 */
package com.quamemex.fq.other.find.adapters

import android.view.ViewGroup
import android.widget.ImageView
import com.quamemex.fq.main.R
import com.welvoria.git.imgload.glide.display
import com.welvoria.ll.git.base_logic.bean.home.TikuListBean
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

/**
 * atHome only selects which margin scheme convert applies; it does not filter data.
 */
class TikuListAdapter(private val atHome: Boolean = true) :
    QuickAdapter<TikuListBean>(R.layout.item_home_tiku_list) {

    /**
     * Shows at most maxShowCount items; for example, 5 items with the default of 2 show the first
     * two, and 1 item is shown as is.
     */
    fun setList(list: MutableList<TikuListBean>, maxShowCount: Int = 2) {
        val result = if (list.size > maxShowCount) {
            // subList returns a view backed by the caller's list, not a copy.
            list.subList(0, maxShowCount)
        } else {
            list
        }
        setNewData(result)
    }

    override fun convert(holder: BaseViewHolder, item: TikuListBean?, position: Int) {
        // The view's layout params are edited in place, and every branch sets all four margins, so
        // a recycled row never keeps margins from its previous position.
        with(holder.itemView.layoutParams as ViewGroup.MarginLayoutParams) {
            if (atHome) {
                setMargins(
                    0,
                    0,
                    0,
                    if (position == itemCount - 1) {
                        0
                    } else {
                        // On the home page, only the last row drops its bottom gap, so the block
                        // ends flush.
                        getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_19)
                    }
                )
            } else {
                setMargins(
                    0,
                    if (position == 0) getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_15) else 0,
                    0,
                    if (position == itemCount - 1) {
                        getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_50)
                    } else {
                        getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_19)
                    }
                )
            }
        }
        holder.itemView.setOnClickListener {
            // Rapid repeat taps are ignored so the screen is not opened twice.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // A null item still routes, passing a null courseId.
            Router.jumpFindBottomTestActivity(item?.courseId)
        }
        item?.let { it ->
            item.display(holder.getView<ImageView>(R.id.iv_img), it.coverUrl)
            holder.setText(R.id.tv_title, it.courseName.nullSafe())
            holder.setText(R.id.tv_desc, it.desp.nullSafe(""))
            // Author and avatar views are hidden first, and visibility is settled again after the
            // loop.
            holder.setGone(R.id.tv_author, true)
            holder.setGone(R.id.iv_avatar1, true)
            holder.setGone(R.id.iv_avatar2, true)
            holder.setGone(R.id.iv_avatar3, true)
            holder.setGone(R.id.iv_avatar4, true)
            // Only indexes 0 to 3 have slots; teachers beyond the fourth are not shown.
            it.teachers?.forEachIndexed { index, teacher ->
                when (index) {
                    0 -> {
                        item.display(holder.getView<ImageView>(R.id.iv_avatar1), teacher.avatar)
                        // The author text always comes from the first teacher.
                        holder.setText(R.id.tv_author, teacher.cnCall)
                    }

                    1 -> {
                        item.display(holder.getView<ImageView>(R.id.iv_avatar2), teacher.avatar)
                    }

                    2 -> {
                        item.display(holder.getView<ImageView>(R.id.iv_avatar3), teacher.avatar)
                    }

                    3 -> {
                        item.display(holder.getView<ImageView>(R.id.iv_avatar4), teacher.avatar)
                    }
                }
            }
            // The author name shows only when there is exactly one teacher; with 3 teachers,
            // avatars 1 to 3 show and the author and avatar 4 stay hidden.
            holder.setGone(R.id.tv_author, it.teachers?.size != 1)
            // A null teacher list counts as empty, so every avatar stays hidden.
            holder.setGone(R.id.iv_avatar1, it.teachers?.isEmpty() ?: true)
            holder.setGone(R.id.iv_avatar2, (it.teachers?.size ?: 0) < 2)
            holder.setGone(R.id.iv_avatar3, (it.teachers?.size ?: 0) < 3)
            holder.setGone(R.id.iv_avatar4, (it.teachers?.size ?: 0) < 4)
        }
    }
}
