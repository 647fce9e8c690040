/*
 * Prunes a chapter tree in place so it keeps only exams that have a matching error or collect
 * record with a positive count and at least one question id, and copies that count onto the exam.
 * Each filter method prunes its children recursively before filtering them. Chapters with no
 * remaining exams anywhere beneath them are then dropped, with chapterSize counting exams across
 * the whole subtree.
 */
package com.quamemex.fq.question.service.utils

import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.ext.isEmpty

object ChapterCalcUtils {

    fun cascadeFilterErrorQuestions(chapter: CourseChapter.Chapter, errorQuestionsItems: List<UserCourseLog.ErrorQuestionsItem>?) {
        if (errorQuestionsItems.isEmpty()) {
            chapter.items = ArrayList()
            chapter.child = ArrayList()
            return
        }
        val chapterItems: MutableList<CourseChapter.Exam> = ArrayList()
        for (exam in chapter.items) {
            // Only the first record with a matching examId is used, so any later duplicates for
            // the same exam are ignored.
            val item = errorQuestionsItems?.firstOrNull { it.examId == exam.examId }
            item?.let {
                if (it.errorCount > 0 && it.questionIds.size > 0) {
                    exam.errorCount = it.errorCount
                    chapterItems.add(exam)
                }
            }
        }
        chapter.items = chapterItems
        // Children are pruned first so the chapterSize check below sees their already filtered
        // contents.
        for (child in chapter.child) {
            cascadeFilterErrorQuestions(child, errorQuestionsItems)
        }
        // A child is kept if it or any descendant still holds an exam; e.g. a child with 0 own
        // exams and one grandchild with 2 exams has size 2 and stays.
        chapter.child = chapter.child.filter { chapterSize(it) > 0 }
    }

    /**
     * Same pruning as above, but keyed on collectCount and collect records.
     */
    fun cascadeFilterCollectQuestions(chapter: CourseChapter.Chapter, collectQuestionsItems: List<UserCourseLog.CollectQuestionsItem>?) {
        if (collectQuestionsItems.isEmpty()) {
            chapter.items = ArrayList()
            chapter.child = ArrayList()
            return
        }
        val chapterItems: MutableList<CourseChapter.Exam> = ArrayList()
        for (exam in chapter.items) {
            val item = collectQuestionsItems?.firstOrNull { it.examId == exam.examId }
            item?.let {
                if (it.collectCount > 0 && it.questionIds.size > 0) {
                    exam.collectCount = it.collectCount
                    chapterItems.add(exam)
                }
            }
        }
        chapter.items = chapterItems
        for (child in chapter.child) {
            cascadeFilterCollectQuestions(child, collectQuestionsItems)
        }
        chapter.child = chapter.child.filter { chapterSize(it) > 0 }
    }

    /**
     * Counts exams over the whole subtree, not just the chapter's direct items.
     */
    private fun chapterSize(chapter: CourseChapter.Chapter): Int {
        var size = chapter.items.size
        for (child in chapter.child) {
            size += chapterSize(child)
        }
        return size
    }

}
