/*
 * Renders a tree of course chapters and exams as a flat list, indenting each row by its tree level
 * and choosing the row layout by node type. Chapter rows show an expand arrow and a count summed
 * over their child exams, while exam rows show their own counts, a free tag and the last correct
 * rate. Which count appears (errors, collections, or correct over total) depends on
 * courseChapterShowState, which is fixed at construction and compared with CourseChapterShowState
 * constants.
 */
package com.quamemex.fq.question.ui.coursechapter.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quamemex.fq.question.R
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.ext.rotate
import com.welvoria.ll.git.mvvm.extras.getRDimenPx
import com.welvoria.ll.git.mvvm.recycler.BaseViewHolder
import com.welvoria.ll.git.mvvm.recycler.QuickAdapter
import com.welvoria.ll.git.base_logic.bean.question.enums.CourseChapterShowState

class CourseChapterAdapter(
    val courseChapterShowState: Int,
    private val showFree: Boolean = false,
): QuickAdapter<TreeNode>(R.layout.item_course_chapter) {
    /**
     * The layout id is returned as the view type, so chapter nodes use the tree layout and every
     * other node falls back to the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        val node = getItem(position)
        return if (node != null && node is CourseChapter.Chapter) R.layout.item_course_chapter_tree
               else super.getItemViewType(position)
    }

    override fun convert(holder: BaseViewHolder, item: TreeNode?, position: Int) {
        // Null items are skipped. Otherwise the spacer's start margin is dp_5 times (level - 1),
        // so a level 1 node gets no indent and a level 3 node gets two dp_5 steps.
        item?:return
        (holder.getView<View>(R.id.v_margin).layoutParams as ViewGroup.MarginLayoutParams)
            .marginStart = item.getRDimenPx(com.welvoria.ll.git.core.R.dimen.dp_5) * (item.level - 1)
        if(item is CourseChapter.Chapter) {
            holder.setText(R.id.tvTitle, item.categoryName)
            // The arrow is rotated only when its current rotation disagrees with the expand state.
            // An expanded chapter whose arrow is at 0 turns it to 180, and an arrow that already
            // matches is left alone on rebinding.
            if (item.isExpand) {
                if ((holder.getView<View>(R.id.ivArrow) as ImageView).rotation <= 0f){
                    holder.getView<View>(R.id.ivArrow).rotate(180f)
                }
            } else {
                if ((holder.getView<View>(R.id.ivArrow) as ImageView).rotation > 0f){
                    holder.getView<View>(R.id.ivArrow).rotate(0f)
                }
            }
            // These totals cover the chapter's child exams. For the question count, an exam with
            // history adds its history's questionCount (0 if that is null) and an exam without
            // history adds its own, so children of 8 with history and 10 without give 18.
            var error = 0
            var collect = 0
            var correctCount = 0
            var questionCount = 0
            item.getChildrenExam().forEach {
                error += it.errorCount
                collect += it.collectCount
                correctCount += it.history?.correctCount?:0
                questionCount += if (it.history!=null) it.history?.questionCount?:0 else it.questionCount
            }
            if (courseChapterShowState == CourseChapterShowState.ERROR) {
                holder.setText(R.id.tvCount, "错题 ${error}道")
            }else if (courseChapterShowState == CourseChapterShowState.COLLECTION) {
                holder.setText(R.id.tvCount, "收藏 ${collect}道")
            }else {
                holder.setText(R.id.tvCount, "${correctCount}/${questionCount}道")
            }
            // The divider's gone flag follows isExpand.
            holder.setGone(R.id.vLine, item.isExpand)
        } else if (item is CourseChapter.Exam){
            holder.setVisible(R.id.ivRedPoint, item.isRoot)
            holder.setText(R.id.tvExamName, item.examName)
            // tvCorrect is set gone here first and is shown again only in the default mode when
            // the exam has history.
            holder.setGone(R.id.tvCorrect, true)
            // The free tag is visible only when showFree is set and free equals 1 as a Short;
            // otherwise it is gone.
            if (showFree) holder.setGone(R.id.tvFree, item.free != 1.toShort()) else holder.setGone(R.id.tvFree, true)
            if (courseChapterShowState == CourseChapterShowState.ERROR) {
                holder.setText(R.id.tvCount, "错题 ${item.errorCount}道")
            }else if (courseChapterShowState == CourseChapterShowState.COLLECTION) {
                holder.setText(R.id.tvCount, "收藏 ${item.collectCount}道")
            }else {
                val hasHistory = item.history!=null
                if (hasHistory) {
                    val correctCount = item.history?.correctCount?:0
                    val questionCount = item.history?.questionCount?:0
                    holder.setText(R.id.tvCount, "${correctCount}/${questionCount}道")
                    holder.setText(R.id.tvCorrect, "上次正确率：${item.history?.correctRate?:0}%")
                } else {
                    // Without history the count reads 0 over the exam's own questionCount.
                    holder.setText(R.id.tvCount, "0/${item.questionCount}道")
                }
                holder.setGone(R.id.tvCorrect, !hasHistory)
            }
        }
    }
}
