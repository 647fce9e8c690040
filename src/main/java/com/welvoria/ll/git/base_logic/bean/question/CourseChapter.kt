/*
 * Models a course's question catalog as a tree of chapters and exam papers, along with the
 * course's own metadata. Chapter nodes expose their subchapters to TreeNode as tree children and
 * their exams as leaves. Exam nodes are the leaves and expose no children. When the tree is built,
 * firstMakeBean gives each exam leaf its most recent history record, taken from its parent
 * chapter's historyArr. Exam also decides whether a paper has ended and whether it can be opened
 * under a given UserCourse.
 */
package com.welvoria.ll.git.base_logic.bean.question

import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.bean.enums.QuestionPatternType
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseExamTip
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseTikuTip
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseTipUtil
import java.io.Serializable

class CourseChapter : Serializable {

    var courseId: String = ""
    var courseName: String = ""
    var coverUrl: String = ""
    var courseDetail: String = ""
    var lecturerId: String = ""
    var questionCount = 0
    var version = 0
    var updateVersion = 0
    var createTime: Long = 0L//创建时间

    //目录
    private var categories: ArrayList<Chapter> = arrayListOf()

    /**
     * Never returns an empty list: if no chapters are set, it stores and returns a single
     * placeholder chapter, so callers can always read the first element.
     */
    fun getCategories(): ArrayList<Chapter> {
        if (categories.isEmpty()) {
            categories.add(Chapter("目录名"))
        }
        return categories
    }

    // null 时保留原有目录
    fun setCategories(categories: List<Chapter>?) {
        if (categories != null) {
            // The incoming list is copied, so later changes to the caller's list do not change
            // this course's chapters.
            this.categories = ArrayList(categories)
        }
    }

    //题目
    var items: ArrayList<Exam> = arrayListOf()

    class Chapter(
        var categoryName: String = ""
    ) : TreeNode(), Serializable {
        var categoryId: String = ""//目录id

        var parentId: String = ""//父目录id
        var items: List<Exam> = arrayListOf() //目录下的题目
        var child: List<Chapter> = arrayListOf()//目录下的子目录

        var historyArr: List<UserCourseLog.History>? = null//目录下的最近做题记录

        override fun getChildrenTree(): List<TreeNode> {
            return child
        }

        // Exams are the leaves of the tree, and subchapters from child are its inner branches.
        override fun getChildrenLeaf(): List<TreeNode> {
            return items
        }

        override fun firstMakeBean(node: TreeNode) {
            // Only exam leaves get history, and they get null when historyArr is null.
            if (node is Exam) {
                (node as Exam).history = historyArr?.let { it.findRecentHistoryFilterError(node.examId) }
            }
        }

        // Depth-first: own items come first, then each child's exams in order. With items [A] and
        // children holding [B] and [C], the result is [A, B, C].
        fun getChildrenExam(): List<Exam> {
            val list: MutableList<Exam> = ArrayList()
            list.addAll(items)
            for (chapter in this.child) {
                list.addAll(chapter.getChildrenExam())
            }
            return list
        }

    }

    class Exam : TreeNode(), Serializable {

        var examId: String = ""//考试id
        var examName: String = ""//试卷名称
        var free: Short = 0//是否免费
        var pattern: Int = 0 //模式，模式 1：做题模式 2：估分模式 3：随机模式 4 模考
        var collectCount = 0
        var errorCount = 0
        var questionCount = 0
        var startTime = 0L
        var endTime = 0L
        var examCreateTime: Long = 0L//创建时间
        var template = ""
        var version: String = ""// 试卷版本
        var history: UserCourseLog.History? = null
        var unCompleteAnswer: UserCourseLog.UnCompleteAnswer? = null


        /**
         * Exams are leaves, so both child queries return null rather than an empty list.
         */
        override fun getChildrenTree(): List<TreeNode>? {
            return null
        }

        override fun getChildrenLeaf(): List<TreeNode>? {
            return null
        }


        //是否为估分
        fun isEstimate(): Boolean = this.pattern == 2

        /**
         * 是否是随机模式
         * @return
         */
        fun isRace(): Boolean = this.pattern == 3


        //模式 1：做题模式 2：估分模式 3：随机模式 4 模考
        fun fmtMode(): String {
            return QuestionPatternType.fmtMode(pattern)
        }


        /**
         * 考试是否过期
         * @return
         */
        fun examIsEnd(): Boolean {
            val nowTime: Long = TimeDiffUtil.getUnixTime()
            // An endTime of 0 counts as ended. Otherwise the paper has ended only when endTime is
            // between 1 and now. With now=1000, endTime 500 is ended and 2000 is not.
            return endTime == 0L || (endTime in 1..nowTime)
        }

        fun examCanUse(curCourse: UserCourse): Boolean {
            // Expiry is checked before delisting, so an expired course shows only the expiry
            // toast.
            if (curCourse.isExpire) {
                toast("该课程已过期")
                return false
            }

            if (curCourse.isOutline) {
                toast("该试题课程已下架")
                return false
            }

            // Both windows are computed before combining them. The course window comes from
            // openTime and indateTime, and the paper window from startTime and endTime. Both must
            // allow use.
            val tiku: Boolean = CourseTipUtil.canUseful(CourseTikuTip(3), TimeDiffUtil.getUnixTime(), curCourse.openTime, curCourse.indateTime)
            val exam: Boolean = CourseTipUtil.canUseful(CourseExamTip(), TimeDiffUtil.getUnixTime(), startTime, endTime)

            return tiku && exam
        }


    }

}
