/*
 * Lays out a flattened course tree as a list, using the tree layout for nodes with children and
 * the course layout for leaves. Each row is indented by its depth and drawn from a UserCourse or
 * QuestionVersion node's name and its selection or expansion flag.
 */
package com.quamemex.fq.question.ui.questionlib.adapter

import android.view.View
import android.view.ViewGroup

import com.quamemex.fq.question.R
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.bean.question.QuestionVersion
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.core.R as CoreR
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

/**
 * @desc 题库的课程adapter
 */
class QuestionLibCourseAdapter : QuickAdapter<TreeNode>(R.layout.item_que_lib_course) {

    /**
     * The layout id doubles as the view type, so non-leaf rows get the view holding iv_arrow; a
     * null item falls back to the default layout.
     */
    override fun getItemViewType(position: Int): Int {
        val mItem = getItem(position)
        if (null != mItem && !mItem.isLeaf) return R.layout.item_que_lib_course_tree
        return super.getItemViewType(position)

    }

    override fun convert(holder: BaseViewHolder, item: TreeNode?, position: Int) {

        item?.let {
            val lastParams = (holder.getView<View>(R.id.ll_margin)
                .layoutParams as ViewGroup.MarginLayoutParams)
            // Indent grows by dp_20 per level below the top: level 1 gives 0, level 3 gives twice
            // dp_20 in pixels.
            lastParams.marginStart =
                item.getRDimenPx(CoreR.dimen.dp_20) * (item.level - 1)

            when (it) {
                is UserCourse -> {
                    holder.setText(R.id.tv_name, it.courseName)
                    if (it.isLeaf) {
                        holder.setGone(R.id.iv_check, !it.isSelect)
                    } else {
                        holder.setImageResource(
                            R.id.iv_arrow,
                            if (it.isExpand) R.mipmap.ic_expand_up else R.mipmap.ic_expand_down
                        )
                    }
                }
                is QuestionVersion -> {
                    holder.setText(R.id.tv_name, it.versionName)
                    holder.setGone(R.id.iv_check, !it.isSelect)
                }
            }
        }


    }
}
