/*
 * Finds an exam inside the shared course chapter tree and merges old answers into a newer exam
 * detail. curCourseChapter must be set before lookups, or findExamNewest returns null. The lookup
 * searches the nested categories depth first, then the flat item list. updateExamDetail replaces
 * matching old questions with the newest question objects, which take on the old answers.
 */
package com.quamemex.fq.question.ui.coursechapter

import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail

object CourseChapterUtils {

    /**
     * Shared by every caller of this object; no lookup here works until it is assigned.
     */
    var curCourseChapter: CourseChapter? = null

    fun findExamNewest(categoryId: String, examId: String): CourseChapter.Exam? {
        val curCourseChapter = curCourseChapter ?: return null
        // Nested categories are searched first, and the first match ends the search, so a flat
        // item with the same examId is never reached.
        curCourseChapter.getCategories()?.let { cs ->
            //处理多级
            cs.forEach {
                val exam = findExam(it, categoryId, examId)
                if (exam != null) {
                    return exam
                }
            }
        }
        // When items is non-null, its result (even null) is returned at once.
        curCourseChapter.items?.let { cs ->
            //仅一级
            return cs.firstOrNull { it.examId == examId }
        }
        return null
    }

    private fun findExam(node: CourseChapter.Chapter, categoryId: String, examId: String): CourseChapter.Exam? {
        // Only a node whose categoryId matches has its items checked, but its children are always
        // searched, so a match can sit deep under a non-matching parent.
        if (node.categoryId == categoryId) {
            val item =  node.items.firstOrNull { it.examId == examId }
            if (item != null) {
                return item
            }
        }
        node.child?.forEach { c ->
            val exam = findExam(c, categoryId, examId)
            if (exam != null) {
                return exam
            }
        }
        return null
    }

    /**
     * The newest question objects are changed in place and placed into examDetail, so both details
     * share them afterwards.
     */
    fun updateExamDetail(examDetail: ExamDetail, newestExamDetail: ExamDetail) {
        //最新的作答结果，找不到就不处理
        val map = hashMapOf<String, ExamDetail.Question>()
        // If a questionId appears twice, the later question wins in the map.
        newestExamDetail.groups.forEach {
            it.questions.forEach { que ->
                map[que.questionId] = que
            }
        }
        //旧的作答结果
        examDetail.groups.forEach {
            val list = it.questions.toMutableList()
            list.forEachIndexed { index, q ->
                if (map.containsKey(q.questionId)) {
                    val newestQuestion = map[q.questionId]
                    if (newestQuestion != null) {
                        newestQuestion.answers = q.answers
                        // Child answers are matched by questionId, and a null old answer becomes
                        // an empty list.
                        if (q.child.isNotEmpty()) { //有子题
                            val childMap = q.child.associate {
                                it.questionId to (it.answers?: emptyList())
                            }
                            newestQuestion.child.forEach { cq ->
                                if (childMap.containsKey(cq.questionId)) {
                                    cq.answers = (childMap[cq.questionId] ?: emptyList()).toMutableList()
                                }
                            }
                        }
                        list[index] = newestQuestion
                    }
                }
            }
            // Questions without a newest match keep their old object at the same index.
            it.questions = list
        }
    }
}
