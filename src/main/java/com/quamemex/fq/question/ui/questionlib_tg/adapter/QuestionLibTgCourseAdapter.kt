/*
 * Binds course and question-version tree nodes to list rows. Branch nodes get a tree-row layout
 * and leaves get the default row. Each row is indented by node depth, so a level 1 node has no
 * margin and a level 3 node gets twice dp_20. Rows then show a name plus a selection check or an
 * expand arrow.
 */
package com.quamemex.fq.question.ui.questionlib_tg.adapter

import android.view.View
import android.view.ViewGroup
import com.quamemex.fq.question.R
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.bean.question.QuestionVersion
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter

class QuestionLibTgCourseAdapter :
    QuickAdapter<TreeNode>(R.layout.item_que_lib_course) {

    override fun getItemViewType(position: Int): Int {
        // A null item or a leaf falls through to the default type, so only nodes known to be
        // non-leaf use the tree layout.
        return if (getItem(position)?.isLeaf == false) {
            R.layout.item_que_lib_course_tree
        } else super.getItemViewType(position)
    }

    override fun convert(holder: BaseViewHolder, item: TreeNode?, position: Int) {
        item?.run {
            // Indent each node by its depth in the tree
            (holder.getView<View>(R.id.ll_margin).layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_20) * (this.level - 1)
            // Nodes that are neither type keep only their indent and show no text.
            if (this is UserCourse) {
                holder.setText(R.id.tv_name, courseName)
                if (isLeaf) {
                    // A leaf course hides its check icon unless it is selected.
                    holder.setGone(R.id.iv_check, !isSelect)
                } else {
                    // A branch course shows an up arrow while expanded and a down arrow while
                    // collapsed.
                    holder.setImageResource(
                        R.id.iv_arrow,
                        if (isExpand) R.mipmap.ic_expand_up else R.mipmap.ic_expand_down
                    )
                }
            } else if (this is QuestionVersion) {
                holder.setText(R.id.tv_name, versionName)
                // Versions always show the check state, whether or not they are leaves.
                holder.setGone(R.id.iv_check, !isSelect)
            }
        }
    }
}
