/*
 * Merges the outcome of one exam attempt into a user's course log, changing the passed
 * UserCourseLog in place. calcUserCourseLog is the entry point: it always runs
 * calcUnCompleteAnswer first, then picks among calcCollections, calcHistory and calcErrorQuestions
 * based on isTempSave, needUpdate and the chapter show state. Question counting and question-id
 * gathering walk ExamDetail groups recursively, treating any question with children as a container
 * and using only leaf questions. needRemoveHistoryId is mutable state on the object, shared by
 * every call, and is read when a temporary-history entry is removed.
 */
package com.quamemex.fq.question.service.utils

import com.quamemex.fq.question.service.impl.QDataCache
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog.CollectQuestionsItem
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog.ErrorQuestionsItem
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog.History
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog.UnCompleteAnswer
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog.VersionHistory
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.bean.question.enums.CourseChapterShowState
import com.welvoria.ll.git.base_logic.bean.question.enums.ExamTrainingMode

object CourseLogCalcUtils {

    /**
     * A second history id matched alongside oldHistoryId when a temporary-history entry is
     * removed; nothing in this object assigns it.
     */
    var needRemoveHistoryId: String?=null
    /**
     * @param isTempSave 是否是临时保存
     */
    fun calcUserCourseLog(
        examDetail: ExamDetail?,
        userCourseLog: UserCourseLog,
        userExamLog: UserExamLog,
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        collectQuestionsItem: CollectQuestionsItem?,
        trainingMode: Int,
        courseChapterShowState: Int,
        oldHistoryId: String,
        isTempSave: Boolean,
        needUpdate: Boolean
    ) {
        // isCommit is the inverse of isTempSave, so a temporary save records a fresh unfinished
        // entry while a final submission only clears lastAnswer.
        calcUnCompleteAnswer(
            examDetail,
            userCourseLog,
            userExamLog,
            chapter,
            exam,
            trainingMode,
            courseChapterShowState,
            oldHistoryId,
            !isTempSave
        )
        // The condition reduces to "not updating, or showing collections"; update is left at its
        // default of false, so collected ids are never pruned from here.
        if (!needUpdate || (needUpdate && courseChapterShowState == CourseChapterShowState.COLLECTION)) {
            calcCollections(examDetail, userCourseLog, exam, collectQuestionsItem)
        }
        // A final submission records history and recomputes error questions; a temporary save
        // recomputes error questions only while updating the error view.
        if (!isTempSave) {
            calcHistory(userCourseLog, chapter, exam, userExamLog, trainingMode)
            calcErrorQuestions(userCourseLog, chapter, exam, userExamLog)
        } else if (needUpdate && courseChapterShowState == CourseChapterShowState.ERROR) {
            calcErrorQuestions(userCourseLog, chapter, exam, userExamLog)
        }
        // deviceType is set to 2 on every call, whichever branches ran.
        userCourseLog.deviceType = 2
    }

    private fun calcUnCompleteAnswer(
        examDetail: ExamDetail?,
        userCourseLog: UserCourseLog,
        userExamLog: UserExamLog,
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        trainingMode: Int,
        courseChapterShowState: Int,
        oldHistoryId: String,
        isCommit: Boolean
    ) {
        // Browse mode leaves the unfinished-answer list and lastAnswer untouched.
        if (trainingMode == ExamTrainingMode.BROWSE) {
            return
        }

        if (courseChapterShowState == CourseChapterShowState.TEMP_HISTORY) {
           // In the temp-history view, only the first entry for this exam whose historyId equals
           // oldHistoryId or needRemoveHistoryId is removed, and lastAnswer is cleared when it
           // points at that same exam and history.
           val userRemoveCourseLog= userCourseLog.unCompleteAnswer.find { it.examId==userExamLog.examId&&(oldHistoryId==it.historyId||needRemoveHistoryId==it.historyId) }
             userRemoveCourseLog?.let {
                 userCourseLog.unCompleteAnswer.remove(it)
                 if(userCourseLog.lastAnswer!=null){
                     if(userCourseLog.lastAnswer?.examId == it.examId
                         && userCourseLog.lastAnswer?.historyId==it.historyId
                     ){
                         userCourseLog.lastAnswer=null
                     }
                 }

             }

        } else {
            if (trainingMode == ExamTrainingMode.NORMAL) {
                // In NORMAL mode, every NORMAL unfinished entry for this exam is dropped, so at
                // most one NORMAL entry per exam remains after the add below; entries in other
                // modes are not removed here and can pile up.
                userCourseLog.unCompleteAnswer.removeAll { it.examId == userExamLog.examId && it.trainingMode == ExamTrainingMode.NORMAL }
            }
        }

        if (isCommit) {
            if(userCourseLog.lastAnswer!=null){
                userCourseLog.lastAnswer = null
            }

        } else {

            // An exam with no leaf questions is not saved as unfinished: the cached submit key and
            // exam log for this show state are cleared and the method returns, after the removals
            // above have already happened.
            if(examDetail!=null&&getExamDetailQuestionNum(examDetail)==0){
                QDataCache.removeSubmitPaperKey(courseChapterShowState)
                QDataCache.putCacheUserExamLog(courseChapterShowState,null)
                return
            }

            // submitTime is taken from the current clock via TimeUtils, not from the exam log.
            val unCompleteAnswer = UnCompleteAnswer().apply {
                this.categoryId = chapter.categoryId
                this.categoryName = chapter.categoryName
                this.examId = exam.examId
                this.examName = exam.examName
                this.achievement = userExamLog.achievement
                this.examCreateTime = exam.examCreateTime
                this.historyId = userExamLog.historyId
                this.version = exam.version
                this.submitTime = TimeUtils.getUnixTime()
                this.trainingMode = trainingMode
            }
            // Inserted at index 0 so the list stays newest first; the same object also becomes
            // lastAnswer.
            userCourseLog.unCompleteAnswer.add(0, unCompleteAnswer)
            userCourseLog.lastAnswer = unCompleteAnswer
        }
    }

    /**
     * 合并采集数据
     */
    fun calcCollections(
        examDetail: ExamDetail?,
        userCourseLog: UserCourseLog,
        exam: CourseChapter.Exam,
        collectQuestionsItem: CollectQuestionsItem?,
        update: Boolean = false
    ) {
        if (collectQuestionsItem == null) {
            return
        }
        // Only the first stored item for this exam is removed before the new item is appended in
        // its place.
        val iterator = userCourseLog.collectQuestions.items.listIterator()
        var prev: CollectQuestionsItem?
        while (iterator.hasNext()) {
            prev = iterator.next()
            if (prev.examId == exam.examId) {
                iterator.remove()
                break
            }
        }

        // 试卷更新时清理不在试题中的采集题目ID
        if (update && examDetail != null) {
            // Ids come from leaf questions only. Example: collected ids [a, b, c] against an exam
            // whose leaves are a and c leave [a, c].
            val allQuestionIds = mutableListOf<String>()
            forEachQuestion(examDetail) { question ->
                allQuestionIds.add(question.questionId)
            }
            collectQuestionsItem.questionIds =
                collectQuestionsItem.questionIds.filter { allQuestionIds.contains(it) }
        }

        // The item's own count always equals its id count after any filtering.
        collectQuestionsItem.collectCount = collectQuestionsItem.questionIds.size

        userCourseLog.collectQuestions.items.add(collectQuestionsItem)
        // The total is rebuilt from all items rather than adjusted, so replacing an item never
        // counts it twice. Example: items holding 2 and 3 ids give 5.
        userCourseLog.collectQuestions.collectCount = 0
        for (item in userCourseLog.collectQuestions.items) {
            userCourseLog.collectQuestions.collectCount =
                userCourseLog.collectQuestions.collectCount!! + item.questionIds.size
        }
    }

    /**
     * A null examDetail visits nothing.
     */
    private fun forEachQuestion(examDetail: ExamDetail?, forFun: (ExamDetail.Question) -> Unit) {
        examDetail?.groups?.forEach { group ->
            forEachQuestion(group.questions, forFun)
        }
    }

    private fun forEachQuestion(
        questions: List<ExamDetail.Question>,
        forFun: (ExamDetail.Question) -> Unit
    ) {
        // Any question with a non-empty child list is recursed into instead of being passed to
        // forFun, to any depth.
        questions.forEach { question ->
            if (!question.child.isEmpty()) {
                forEachQuestion(question.child, forFun)
            } else {
                forFun(question)
            }
        }
    }

    /**
     * Returns true without walking the exam when questionIds is empty by the isEmpty extension;
     * otherwise true only if every id is among the leaf question ids, with repeated ids allowed.
     */
    fun containsQuestionIds(examDetail: ExamDetail, questionIds: List<String>?): Boolean {
        if (questionIds.isEmpty()) return true
        val allQuestionIds = mutableListOf<String>()
        forEachQuestion(examDetail) { question ->
            allQuestionIds.add(question.questionId)
        }
        return allQuestionIds.containsAll(questionIds!!)
    }

    private fun calcHistory(
        userCourseLog: UserCourseLog,
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        examLog: UserExamLog,
        trainingMode: Int
    ) {
        // Each submission gets a new history entry holding the exam log's own submit time and
        // counts.
        val historyItem = History()
        historyItem.categoryId = chapter.categoryId
        historyItem.categoryName = chapter.categoryName
        historyItem.examId = exam.examId
        historyItem.examName = exam.examName
        historyItem.examCreateTime = exam.examCreateTime
        historyItem.version = exam.version
        historyItem.submitTime = examLog.submitTime
        historyItem.questionCount = examLog.totalQueCount
        historyItem.achievement = examLog.achievement
        historyItem.correctCount = examLog.totalCorrectCount
        historyItem.errorCount = examLog.totalErrorCount
        historyItem.historyId = examLog.historyId
        historyItem.totalScore = examLog.totalScore
        historyItem.trainingMode = trainingMode
        // Prepended, so history stays newest first.
        userCourseLog.history.add(0, historyItem)

        // Only NORMAL-mode submissions add a version-history record, also newest first.
        if (trainingMode == ExamTrainingMode.NORMAL) {
            val versionHistory = VersionHistory()
            versionHistory.examId = exam.examId
            versionHistory.historyId = examLog.historyId
            userCourseLog.examVersionHistory.add(0, versionHistory)
        }

        // Totals are recomputed over the whole history on each call. Example: entries with
        // achievements 80 and 60 and correct counts 8 and 6 give achievement 140, correctCount 14
        // and answerTimes 2.
        var achievement = 0
        var correctCount = 0
        userCourseLog.history.forEach { history ->
            achievement += history.achievement!!
            correctCount += history.correctCount!!
        }
        userCourseLog.correctCount = correctCount
        userCourseLog.achievement = achievement
        userCourseLog.answerTimes = userCourseLog.history.size
    }

    private fun calcErrorQuestions(
        userCourseLog: UserCourseLog,
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        userExamLog: UserExamLog
    ) {
        var nowErrorQuestionsItem: ErrorQuestionsItem? = null
        var errorCount = 0
        // Items for other exams add their errorCount to the running total; for this exam the last
        // matching item is the one kept.
        for (it in userCourseLog.errorQuestions.items) {
            if (it.examId == userExamLog.examId) {
                nowErrorQuestionsItem = it
            } else {
                errorCount += it.errorCount!!
            }
        }

        val currentExamErrorQuestionIds = mutableListOf<String>()
        // Wrong answers are read from each group's top-level questions in the exam log.
        userExamLog.groups.forEach { group ->
            group.questions.forEach { question ->
                if (!question.isRight) {
                    currentExamErrorQuestionIds.add(question.questionId)
                }
            }
        }
        // An existing item is reused but taken out and re-appended below, so the exam just
        // answered moves to the end of the list.
        if (nowErrorQuestionsItem == null) {
            nowErrorQuestionsItem = ErrorQuestionsItem()
        } else {
            userCourseLog.errorQuestions.items.remove(nowErrorQuestionsItem!!)
        }
        nowErrorQuestionsItem.categoryId = chapter.categoryId
        nowErrorQuestionsItem.examId = exam.examId
        nowErrorQuestionsItem.examName = exam.examName
        nowErrorQuestionsItem.examCreateTime = exam.examCreateTime
        nowErrorQuestionsItem.version = exam.version
        nowErrorQuestionsItem.historyId = userExamLog.historyId
        nowErrorQuestionsItem.errorCount = currentExamErrorQuestionIds.size
        nowErrorQuestionsItem.questionIds = currentExamErrorQuestionIds

        // Example: other exams with 3 and 4 wrong plus 2 wrong here give a total of 9.
        userCourseLog.errorQuestions.errorCount =
            errorCount + nowErrorQuestionsItem.errorCount!!
        userCourseLog.errorQuestions.items.add(nowErrorQuestionsItem)
    }

    /**
     * Counts leaf questions across all groups; with calcAchievement set, only leaves that have an
     * answer are counted.
     */
    fun getExamDetailQuestionNum(
        examDetail: ExamDetail,
        calcAchievement: Boolean = false
    ): Int {
        var questionNum = 0
        examDetail.groups.forEach { group ->
            questionNum += getExamDetailQuestionValidNum(group.questions, calcAchievement)
        }
        return questionNum
    }

    private fun getExamDetailQuestionValidNum(
        questionList: List<ExamDetail.Question>,
        calcAchievement: Boolean
    ): Int {
        var questionNum = 0
        questionList.forEach { question ->
            if (!question.child.isEmpty()) {
                questionNum += getExamDetailQuestionValidNum(question.child, calcAchievement)
            } else {
                if(calcAchievement){
                    // A leaf counts as answered when its answers list is non-empty and its first
                    // answer is non-empty; later answers are ignored, so answers [""] is not
                    // counted.
                    if(!question.answers.isEmpty()&&!question.answers[0].isEmpty()){
                        questionNum++
                    }
                }else{
                    questionNum++
                }

            }
        }
        return questionNum
    }

}
