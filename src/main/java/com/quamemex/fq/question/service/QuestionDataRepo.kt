/*
 * Loads and saves a course's exam data and the user's answer and course logs, keeping QDataCache
 * and the server in step. Service objects are built on demand for the current course, so each call
 * works against whatever course is current at that moment. getCourseExam picks which saved history
 * to load from the training mode and chapter state, then merges it with any cached log and records
 * the result in QDataCache. saveUserExamLog and saveCollectData start from ensureCourseLog's deep
 * copy, recalculate it, save it remotely and only then put it into QDataCache.userCourseLog.
 * Favourite (collected) questions live in collectQuestionsItem and are copied into the cached exam
 * log by syncCacheCollect.
 */
package com.quamemex.fq.question.service

import com.quamemex.fq.question.service.bean.CourseExamResult
import com.quamemex.fq.question.service.iface.IQuestionCourseService
import com.quamemex.fq.question.service.iface.IQuestionLogService
import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.service.impl.QuestionCourseService
import com.quamemex.fq.question.service.impl.QuestionLogService
import com.quamemex.fq.question.service.repo.DataRepo
import com.quamemex.fq.question.service.utils.CourseLogCalcUtils
import com.quamemex.fq.question.service.utils.ExamCalcUtils
import com.quamemex.fq.question.service.utils.UserExamLogCalcUtils
import com.quamemex.fq.question.service.utils.findExamQuestion
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.bean.app.QuestionSaveAfterFormData
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.copyDeep
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.postEvent
import com.welvoria.ll.git.base_logic.bean.question.enums.CourseChapterShowState
import com.welvoria.ll.git.base_logic.bean.question.enums.ExamTrainingMode

class QuestionDataRepo(val api: ApiQuestion) : DataRepo() {

    // a new service is created for the current course on every call
    private val courseService: () -> IQuestionCourseService = {
        QuestionCourseService(curCourse.invoke(), api)
    }
    /**
     * Like courseService, this builds a new log service on each call, so it always uses the course
     * that is current at that moment.
     */
    private val logService: () -> IQuestionLogService = {
        QuestionLogService(curCourse.invoke(), api)
    }

    /**
     * The fetched chapter tree is also kept in QDataCache.courseChapter, so later reads of the
     * chapter can use it.
     */
    suspend fun getCourseChapter(): CourseChapter {
        val data = courseService().getCourseChapter()
        QDataCache.courseChapter = data
        return data
    }

    suspend fun getCourseExam(
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        questionId: String?,
        ignoreLogErr: Boolean
    ): CourseExamResult {
        // The exam is stored in examTg only when AppConfig.isHJJY() is false.
        if (!AppConfig.isHJJY()) {
            QDataCache.examTg = exam
        }
        // Refreshes QDataCache.userCourseLog before the course-log lookups below.
        getCourseLog()
        val tQuestionId = questionId
        val data = courseService().getCourseExam(chapter, exam)!!
        QDataCache.chapter = chapter
        QDataCache.exam = exam

        var userExamLog: UserExamLog? = null
        var findHistoryId: String? = null
        var findCategoryId: String? = null
        var isUnCompleteRemoveErr = false
        // Cleared on every call so that a history id flagged by an earlier call does not carry
        // over; it is set again only at the end of the unfinished-answer path.
        CourseLogCalcUtils.needRemoveHistoryId = null
        // Browsing and history views resolve the ids with findHistoryId; the two-argument
        // getExamLog returns null when either id is missing.
        if (trainingMode == ExamTrainingMode.BROWSE || courseChapterShowState == CourseChapterShowState.HISTORY) {
            findHistoryId(exam.examId).let { pair ->
                userExamLog = getExamLog(pair.first, pair.second)
            }
        } else if (isPracticeError) {
        } else if (isUnCompleteAnswer) {
            // In the unfinished-answer case, the ids come from getUnCompleteAnswer(), and the
            // course log is used as a fallback. A matching examVersionHistory entry wins over a
            // plain history entry for the history id.
            findHistoryId = getUnCompleteAnswer()!!.historyId
            findCategoryId = getUnCompleteAnswer()!!.categoryId
            if (findHistoryId.isEmpty()) {
                val nowExamId = exam.examId
                val findVersionHistory =
                    curCourseLog()?.examVersionHistory?.find { it.examId == nowExamId }
                if (findVersionHistory != null) {
                    if (findCategoryId.isEmpty()) {
                        findCategoryId =
                            curCourseLog()?.history?.find { it.examId == nowExamId }?.categoryId
                    }
                    findHistoryId = findVersionHistory.historyId
                } else {
                    curCourseLog()?.history?.find { it.examId == nowExamId }?.let {
                        findHistoryId = it.historyId
                        findCategoryId = it.categoryId
                    }
                }
            }
            // The chapter's own categoryId is the last fallback, so a history id found without a
            // category can still be loaded.
            if (findCategoryId.isEmpty()) {
                findCategoryId = chapter.categoryId
            }
            if (!findHistoryId.isEmpty()) {
                isUnCompleteRemoveErr = true
                try {
                    userExamLog = getExamLog(
                        findCategoryId!!,
                        getUnCompleteAnswer()!!.examId,
                        findHistoryId!!
                    )
                } catch (e: Exception) {
                    // With ignoreLogErr set, a failed load leaves userExamLog null, and the check
                    // below then marks findHistoryId for removal.
                    if (!ignoreLogErr) throw e else userExamLog = null
                }
            }
        }
        if (isUnCompleteRemoveErr && userExamLog == null) {
            CourseLogCalcUtils.needRemoveHistoryId = findHistoryId
        }
        // 合并收藏到历史模拟卷
        userExamLog?.collectQuestions = curCourseLog()?.collectQuestions
        val cacheLog = getCacheUserExamLog()
        if (cacheLog != null) {
            hasCache = true
        }
        val logMerge =
            UserExamLogCalcUtils.merge(cacheLog, userExamLog, exam.examId)
        initExamCollectionItems(logMerge?.collectQuestions)
        // copyDeep keeps this result apart from mergeToExamDetail's output. When there is no
        // cache, or no server log, examDetailNet below is this same object.
        val examDetail = mergeToExamDetail(data, logMerge, tQuestionId).copyDeep()

        // A second merge, using only the server log, is done only when both a cached and a server
        // log exist, so checkNumChange can compare the two views.
        val examDetailNet =
            if (cacheLog != null && userExamLog != null) mergeToExamDetail(
                data,
                userExamLog,
                tQuestionId
            ) else examDetail
        checkNumChange(examDetail, examDetailNet, logMerge)

        // The merged log is used whenever hasCache is true, which includes the case set just
        // above. If no log exists at all, one is built from examDetailNet.
        var useUserExamLog = if (!hasCache) userExamLog else logMerge
        if (useUserExamLog == null)
            useUserExamLog = makeCacheExamLogByExamDetail(examDetailNet)
        // 记录没有收藏数据时使用课程记录的收藏
        if (useUserExamLog.collectQuestions == null) {
            useUserExamLog.collectQuestions = curCourseLog()?.collectQuestions
        }
        QDataCache.putCacheUserExamLog(courseChapterShowState, useUserExamLog!!)
        // Returns the server-only detail, the raw server log, the merged detail and the merged
        // log.
        return CourseExamResult(examDetailNet, userExamLog, examDetail, logMerge)
    }

    suspend fun getCourseLog(): UserCourseLog {
        val courseLog = logService().getCourseLog()!!
        QDataCache.userCourseLog = courseLog
        return courseLog
    }

    suspend fun getExamLog(categoryId: String, examId: String, historyId: String): UserExamLog? {
        return logService().getExamLog(categoryId, examId, historyId)
    }

    /**
     * Loads the log for the current chapter and exam, then copies each question's score from the
     * exam data into the matching log entry. Entries are matched first by groupId, then by
     * findExamQuestion. Returns null if the current chapter or exam, or either id, is missing.
     */
    suspend fun getExamLog(historyId: String?, categoryId: String?): UserExamLog? {
        if (curChapter() == null || curExam() == null || historyId == null || categoryId == null) return null
        val data = courseService().getCourseExam(curChapter()!!, curExam()!!)!!
        val userExamLog = getExamLog(categoryId, curExam()!!.examId, historyId)
        userExamLog?.groups?.forEach { glog ->
            data.groups.find { it.groupId == glog.groupId }?.let { group ->
                glog.questions.forEach { queLog ->
                    queLog.findExamQuestion(group.questions)?.let { que ->
                        queLog.questionScore = que.score
                    }
                }
            }
        }
        return userExamLog
    }

    suspend fun saveUserExamLog(
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        examDetail: ExamDetail,
        userExamLog: UserExamLog,
        isTempSave: Boolean,
        needUpdate: Boolean,
    ) {
        // Works on a deep copy of the course log. The cached course log is replaced only at the
        // end.
        val curCourseLog = ensureCourseLog()
        // Captured before the log is calculated and saved, because saving can change
        // userExamLog.historyId. In TEMP_HISTORY the unfinished answer's history id is preferred.
        val oldHistoryId = if (courseChapterShowState == CourseChapterShowState.TEMP_HISTORY) {
            curExam()?.unCompleteAnswer?.historyId ?: userExamLog.historyId
        } else {
            userExamLog.historyId
        }

        // calc log
        ExamCalcUtils.calcUserExamLog(examDetail, userExamLog, isTempSave)

        // save remote
        logService().saveUserExamLog(chapter, exam, userExamLog)
        // Points the current exam's unfinished answer at the history id that exists after the
        // remote save.
        curExam()?.unCompleteAnswer?.historyId = userExamLog.historyId

        // save cache
        if (!needUpdate) {
            QDataCache.putCacheUserExamLog(courseChapterShowState, userExamLog)
        } else {
            // With needUpdate, the cached log keeps its contents and only takes the new history
            // id; nothing is cached if no log is cached yet.
            cacheUserExamLog()?.let { log ->
                log.historyId = userExamLog.historyId
                QDataCache.putCacheUserExamLog(courseChapterShowState, log)
            }
        }
        if (!isTempSave) {
            // Set after caching, so a log cached above on this call carries the value only if it
            // is this same object.
            userExamLog.achievement = userExamLog.totalQueCount
        }

        // calc log
        this@QuestionDataRepo.initExamCollectionItems()
        // Collections are re-initialised first, so the course-log calculation sees current
        // collection data. oldHistoryId lets it match the entry saved before this call.
        CourseLogCalcUtils.calcUserCourseLog(
            examDetail,
            curCourseLog,
            userExamLog,
            chapter,
            exam,
            this@QuestionDataRepo.collectQuestionsItem,
            trainingMode,
            courseChapterShowState,
            oldHistoryId,
            isTempSave,
            needUpdate
        )

        // update cache
        this@QuestionDataRepo.syncCacheCollect()
        // save remote
        saveUserCourseLog(curCourseLog)

        // A failure while posting the save event is only printed, so it cannot stop the course-log
        // cache update below.
        try {
            QuestionSaveAfterFormData(
                curCourseLog.courseId,
                curCourseLog.courseName,
                curCourse().version,
                curCourse().recordVersion,
                userExamLog.totalScore,
            ).postEvent()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        QDataCache.userCourseLog = curCourseLog

        if (!isTempSave) {
            // Only a final, non-temporary save becomes the selected history.
            setHistoryById(userExamLog.historyId)
        }
    }

    suspend fun ensureCourseLog(): UserCourseLog {
        // Uses the course log already held, and fetches it only when none is held.
        var courseLog = this@QuestionDataRepo.curCourseLog() ?: getCourseLog()

        if (!AppConfig.isHJJY()) {
            // When the server reports a newer record version, the course's recordVersion and
            // realRecordVersion are updated to it. A state of 0 triggers a fresh course-log fetch.
            // Only the isHJJY branch also passes the fetched log to updateCourseLog.
            logService().getNewCourseLogRecordTg()?.let {
                curCourse().let { course ->
                    it.result?.recordVersion?.let { version ->
                        course.recordVersion = version
                        course.realRecordVersion = version
                    }
                }
                if (it.state == 0) {
                    courseLog = getCourseLog()
                }
            }
        } else {
            logService().getNewCourseLogRecord()?.let {
                curCourse().let { course ->
                    course.recordVersion = it.result.recordVersion
                    course.realRecordVersion = it.result.recordVersion
                }
                if (it.state == 0) {
                    courseLog = getCourseLog()
                    updateCourseLog(courseLog)
                }
            }
        }

        // init
        this@QuestionDataRepo.curCourseChapter()?.let {
            courseLog.questionCount = it.questionCount
        }

        // Callers get a deep copy, so their edits reach the cache only when they assign it back.
        return courseLog.copyDeep()
    }

    suspend fun saveCollectData(
        examDetail: ExamDetail,
        exam: CourseChapter.Exam,
        collectQuestions: UserCourseLog.CollectQuestions? = cacheUserExamLog()?.collectQuestions,
        update: Boolean = false,
    ) {
        val curCourseLog = ensureCourseLog()
        this@QuestionDataRepo.initExamCollectionItems(collectQuestions)

        CourseLogCalcUtils.calcCollections(
            examDetail, curCourseLog, exam, this@QuestionDataRepo.collectQuestionsItem, update
        )

        // set/ update cache
        syncCacheCollect()
        // save remote
        saveUserCourseLog(curCourseLog)

        QDataCache.userCourseLog = curCourseLog
    }

    suspend fun saveUserCourseLog(userCourseLog: UserCourseLog) {
        logService().saveUserCourseLog(userCourseLog)
    }

    fun isCollect(questionId: String): Boolean {
        if (collectQuestionsItem == null) {
            initExamCollectionItems()
        }
        // Collections are initialised on first use, and the check is a plain membership test on
        // questionIds.
        return collectQuestionsItem!!.questionIds.contains(questionId)
    }

    /**
     * collectQuestionsItem must already be set, for example by isCollect. The ids are copied into
     * a new list before editing, and that new list replaces the old one.
     */
    fun setCollect(questionId: String, isCollect: Boolean): Boolean {
        val list = ArrayList<String>()
        list.addAll(collectQuestionsItem!!.questionIds)
        // add always reports true and can store the same id twice, while remove reports true only
        // if the id was present. For example, removing "q1" from [q1, q1] leaves [q1] and returns
        // true.
        val result = if (isCollect) {
            list.add(questionId)
        } else {
            list.remove(questionId)
        }
        collectQuestionsItem!!.questionIds = list

        // update cache
        syncCacheCollect()
        return result
    }

    private fun syncCacheCollect() {
        if (collectQuestionsItem == null) {
            initExamCollectionItems()
        }
        // The entry with the same examId is taken out and the current item added again, with
        // collectCount set from its id count. If collectQuestions is null, the log is re-cached
        // unchanged.
        val oldCache = cacheUserExamLog()
        // update cache
        oldCache?.let { log ->
            log.collectQuestions
                ?.items?.find { it.examId == collectQuestionsItem!!.examId }?.let { item ->
                    log.collectQuestions?.items?.remove(item)
                }
            collectQuestionsItem!!.collectCount = collectQuestionsItem!!.questionIds.size
            log.collectQuestions?.items?.add(collectQuestionsItem!!)
            // set/ update cache
            QDataCache.putCacheUserExamLog(courseChapterShowState, log)
        }
    }

    private fun findHistoryId(examId: String): Pair<String?, String?> {
        var historyId: String? = null
        var categoryId: String? = null
        // The first source follows the show state: the exam's history in HISTORY, or its
        // unfinished answer in TEMP_HISTORY. Any other state falls straight to the course-log
        // lookup.
        if (courseChapterShowState == CourseChapterShowState.HISTORY) {
            historyId = curExam()?.history?.historyId
            categoryId = curExam()?.history?.categoryId
        } else if (courseChapterShowState == CourseChapterShowState.TEMP_HISTORY) {
            historyId = curExam()?.unCompleteAnswer?.historyId
            categoryId = curExam()?.unCompleteAnswer?.categoryId
        }
        // For example, if the state gives no history id but examVersionHistory has an entry for
        // examId with history id "h2", then "h2" is used. Its category is taken from the history
        // list, or else from the current chapter.
        if (historyId.isEmpty()) {
            val findVersionHistory =
                curCourseLog()?.examVersionHistory?.find { it.examId == examId }
            if (findVersionHistory != null) {
                if (categoryId.isEmpty()) {
                    categoryId = curCourseLog()?.history?.find { it.examId == examId }?.categoryId
                }
                historyId = findVersionHistory.historyId
            } else {
                curCourseLog()?.history?.find { it.examId == examId }?.let {
                    historyId = it.historyId
                    categoryId = it.categoryId
                }
            }
        }
        if (categoryId.isEmpty()) {
            categoryId = curChapter()?.categoryId
        }
        return Pair(historyId, categoryId)
    }

}
