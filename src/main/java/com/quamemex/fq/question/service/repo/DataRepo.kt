/*
 * Resolves the current course, chapter and exam held in QDataCache, and turns a remote ExamDetail
 * plus a cached UserExamLog into the question set and answer log for one session. Setters such as
 * setHistory and setUnCompleteAnswer find the chapter and exam by walking the category tree, build
 * placeholders from the log entry when the lookup fails, and write the results back to QDataCache,
 * so the lambda getters see them at once. mergeToExamDetail runs in a fixed order: it picks the
 * error-question entry, filters a copy of the exam by courseChapterShowState, copies cached
 * answers onto the kept questions, and rebuilds the log's groups to match. checkNumChange compares
 * the filtered result with stored counts and records the outcome in numChangeType. Compound
 * questions with child lists are flattened to their leaves in logs and pruned recursively by the
 * filters.
 */
package com.quamemex.fq.question.service.repo

import com.quamemex.fq.question.service.impl.QDataCache
import com.quamemex.fq.question.service.utils.CourseLogCalcUtils
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.bean.question.enums.CourseChapterShowState
import com.welvoria.ll.git.base_logic.bean.question.enums.ExamTrainingMode
import com.welvoria.ll.git.base_logic.bean.question.enums.QuestionType

/**
 * Open, with protected members that only subclasses can reach; trainingMode and
 * courseChapterShowState come from DataState and are read or written throughout.
 */
open class DataRepo : DataState() {

    /**
     * Set only by initErrorQuestionsItems at the start of mergeToExamDetail, and read by the ERROR
     * branches of filter and checkNumChange; null means the course log has no error entry for the
     * current exam.
     */
    protected var errorQuestionsItem: UserCourseLog.ErrorQuestionsItem? = null

    /**
     * Filled by initExamCollectionItems. Once it is set, a later call that finds no matching item
     * keeps the old object and only re-stamps its exam fields.
     */
    protected var collectQuestionsItem:UserCourseLog.CollectQuestionsItem? = null

    /**
     * These are lambdas rather than stored values, so each invoke reads QDataCache afresh; after
     * setExamById writes QDataCache.exam, curExam() returns the new exam.
     */
    val curCourse: () -> UserCourse = { QDataCache.userCourse }
    val curCourseLog: () -> UserCourseLog? = { QDataCache.userCourseLog }
    protected val curCourseChapter: () -> CourseChapter? = { QDataCache.courseChapter }
    val curChapter: () -> CourseChapter.Chapter? = { QDataCache.chapter }
    val curExam: () -> CourseChapter.Exam? = { QDataCache.exam }

    /**
     * Takes the first errorQuestions item whose examId matches and overwrites any earlier value,
     * including with null when the log or its list is missing.
     */
    private fun initErrorQuestionsItems(examId: String) {
        val userCourseLog = curCourseLog.invoke()
        errorQuestionsItem =
            userCourseLog?.errorQuestions?.items?.firstOrNull { it.examId == examId }
    }

    /**
     * courseChapterShowState is read when the lambda is invoked, not when it is created; unlike
     * getCacheUserExamLog, this skips the historyId check.
     */
    protected val cacheUserExamLog: () -> UserExamLog? = {
        QDataCache.getCacheUserExamLog(courseChapterShowState)
    }

    var hasCache: Boolean = false

    /**
     * Returns the cached log for the current show state, or null under the rule below.
     */
    fun getCacheUserExamLog(): UserExamLog? {
        val cacheUserExamLog = QDataCache.getCacheUserExamLog(courseChapterShowState)

        // A cached log whose historyId differs from the current history's is not returned.
        if (trainingMode == ExamTrainingMode.BROWSE || courseChapterShowState == CourseChapterShowState.HISTORY) {
            // The check runs only when the current exam carries a history; without one the cached
            // log is returned as is. Example: in BROWSE mode, with the exam's history id "h2" and
            // the cached log's historyId "h1", the result is null.
            if (cacheUserExamLog != null && curExam.invoke()?.history != null) {
                if (cacheUserExamLog.historyId != curExam.invoke()?.history!!.historyId) {
                    return null
                }
            }
        }
        return cacheUserExamLog
    }

    /**
     * True only when both the ERROR_QUESTION training mode and the ERROR show state hold at once.
     */
    protected val isPracticeError: Boolean get() {
        return trainingMode == ExamTrainingMode.ERROR_QUESTION && courseChapterShowState == CourseChapterShowState.ERROR
    }

    /**
     * Resolves the chapter from categoryId and then the exam from examId. setExamById runs without
     * setChapter here, so the chapter found by id stays in place. categoryId and trainingMode must
     * be non-null, or the !! operators throw.
     */
    fun setUnCompleteAnswer(unCompleteAnswer: UserCourseLog.UnCompleteAnswer) {
        setChapterById(unCompleteAnswer.categoryId!!)

        setExamById(unCompleteAnswer.examId)
        // When the tree lookup fails, a placeholder built from the answer's own fields goes into
        // QDataCache, so curChapter and curExam are non-null after this method.
        if (curChapter.invoke() == null) {
            val chapter = CourseChapter.Chapter()
            chapter.categoryId = unCompleteAnswer.categoryId
            chapter.categoryName = unCompleteAnswer.categoryName
            QDataCache.chapter = chapter
        }
        if (curExam.invoke() == null) {
            val examItem = CourseChapter.Exam()
            examItem.examId = unCompleteAnswer.examId
            examItem.examName = unCompleteAnswer.examName
            examItem.version = unCompleteAnswer.version
            examItem.examCreateTime = unCompleteAnswer.examCreateTime
            QDataCache.exam = examItem
        }
        // The mode is set after the exam is resolved; getUnCompleteAnswer and updateCourseLog
        // later match answers by it.
        trainingMode = unCompleteAnswer.trainingMode!!
        // Attaches the answer to whichever exam object is now cached, found or placeholder; the
        // TEMP_HISTORY branch of filter runs only when this is non-null.
        curExam.invoke()?.unCompleteAnswer = unCompleteAnswer
    }

    /**
     * When no history matches, setHistory is skipped but the current exam's history is still set
     * to null, which turns off history filtering in filter and the historyId check in
     * getCacheUserExamLog.
     */
    fun setHistoryById(historyId: String) {
        val historyList = curCourseLog.invoke()?.history
        val history = historyList?.firstOrNull { it.historyId == historyId }
        if (history != null) {
            setHistory(history)
        }

        val cacheExam = curExam.invoke()
        cacheExam?.history = history
    }

    /**
     * Follows the same lookup and placeholder steps as setUnCompleteAnswer. When the exam is found
     * in the tree, the objects set below are the tree's own elements, so the history's version
     * replaces the exam's version there as well.
     */
    fun setHistory(history: UserCourseLog.History) {

        setChapterById(history.categoryId!!)

        setExamById(history.examId)
        if (curChapter.invoke() == null) {
            val chapter = CourseChapter.Chapter()
            chapter.categoryId = history.categoryId
            chapter.categoryName = history.categoryName
            QDataCache.chapter = chapter
        }
        if (curExam.invoke() == null) {
            val examItem = CourseChapter.Exam()
            examItem.examId = history.examId
            examItem.examName = history.examName
            examItem.version = history.version
            examItem.examCreateTime = history.examCreateTime
            QDataCache.exam = examItem
        }
        curExam.invoke()?.version = history.version

        trainingMode = history.trainingMode!!
        curExam.invoke()?.history = history
    }

    /**
     * With setChapter true, QDataCache.chapter is also moved to the chapter that holds the exam.
     */
    fun setExamById(examId: String?, setChapter: Boolean = false) {
        // If no course chapter is loaded, the current exam is cleared.
        val categoryList = curCourseChapter.invoke()?.getCategories()
        QDataCache.exam = categoryList?.let { getExamById(it, examId, setChapter) }
    }

    /**
     * Depth-first search that checks a chapter's children before its own items. When an exam id
     * appears at two levels, the deeper match wins, and with setChapter the innermost holding
     * chapter is cached.
     */
    private fun getExamById(
        chapters: List<CourseChapter.Chapter>,
        examId: String?, setChapter: Boolean
    ): CourseChapter.Exam? {
        chapters.forEach { chapter ->
            if (!isEmpty(chapter.child)) {
                val childExam = getExamById(chapter.child, examId, setChapter)
                if (childExam != null) {
                    return@getExamById childExam
                }
            }
            val exam = chapter.items.firstOrNull { it.examId == examId }
            if (exam != null) {
                if (setChapter) {
                    QDataCache.chapter = chapter
                }
                return@getExamById exam
            }
        }
        return null
    }

    /**
     * QDataCache.chapter becomes null when the id is not in the tree or no course chapter is
     * loaded.
     */
    private fun setChapterById(id: String) {
        val cacheChapter = getChapterById(id)
        QDataCache.chapter = cacheChapter
    }

    private fun getChapterById(id: String): CourseChapter.Chapter? {
        val categoryList = curCourseChapter.invoke()?.getCategories()
        return categoryList?.let { cascadeChapter(id, it) }
    }

    /**
     * Pre-order search: a chapter is tested before its children, the opposite order to
     * getExamById, and the first match in list order is returned.
     */
    private fun cascadeChapter(
        id: String,
        chapterList: List<CourseChapter.Chapter>
    ): CourseChapter.Chapter? {
        chapterList.forEach {
            if (it.categoryId == id) {
                return@cascadeChapter it
            }
            if (!isEmpty(it.child)) {
                val childChapter = cascadeChapter(id, it.child)
                if (childChapter != null) {
                    return@cascadeChapter childChapter
                }
            }
        }
        return null
    }

    /**
     * Matches on both exam id and training mode, then writes the result to the current exam even
     * when it is null, so a previously attached answer is cleared when nothing matches.
     */
    protected fun getUnCompleteAnswer(): UserCourseLog.UnCompleteAnswer? {
        val unCompleteAnswer = curCourseLog.invoke()?.unCompleteAnswer?.firstOrNull {
            it.examId.equals(curExam.invoke()?.examId)
                    && it.trainingMode == trainingMode
        }
        curExam.invoke()?.unCompleteAnswer=unCompleteAnswer
        return curExam.invoke()?.unCompleteAnswer
    }

    /**
     * Unlike getUnCompleteAnswer, this returns early when nothing matches, so an answer already
     * attached to the exam is kept; the courseLog argument itself is not stored here.
     */
    protected fun updateCourseLog(courseLog: UserCourseLog) {
        val cacheUnCompleteAnswer = courseLog.unCompleteAnswer?.firstOrNull {
            it.examId.equals(curExam.invoke()?.examId)
                    && it.trainingMode == trainingMode
        } ?: return
        curExam.invoke()?.unCompleteAnswer = cacheUnCompleteAnswer
    }

    /**
     * This getter has a side effect, because getUnCompleteAnswer rewrites the current exam's
     * unCompleteAnswer on each read.
     */
    protected val isUnCompleteAnswer: Boolean get() {
        return getUnCompleteAnswer() != null
    }

    /**
     * Builds a fresh log with no answers. totalQueCount counts leaves only. Example: a group
     * holding A and a compound B with children C and D gives entries A, C and D, so the total is
     * 3.
     */
    fun makeCacheExamLogByExamDetail(examDetail: ExamDetail): UserExamLog {
        val userExamLog = UserExamLog()
        userExamLog.examId = examDetail.examId
        userExamLog.examName = examDetail.examName
        userExamLog.userId = curCourse.invoke()!!.userId

        var allQuestionSize = 0
        // apply returns the group itself after adding its flattened question count to the running
        // total.
        val groups = examDetail.groups.map { examDetailGroup ->
            makeExamLogGroup(examDetailGroup)
                .apply { allQuestionSize += questions.size }
        }
        userExamLog.groups = groups as MutableList<UserExamLog.Group>
        userExamLog.totalQueCount = allQuestionSize
        return userExamLog
    }

    /**
     * The group's questions are the flattened leaf list from makeExamLogQuestions, not the nested
     * detail structure.
     */
    private fun makeExamLogGroup(examDetailGroup: ExamDetail.Group): UserExamLog.Group {
        val group = UserExamLog.Group()
        group.groupId = examDetailGroup.groupId
        group.groupName = examDetailGroup.groupName
        group.questions = makeExamLogQuestions(examDetailGroup.groupId, examDetailGroup.questions)
        return group
    }

    /**
     * A question with a non-empty child list contributes only its descendants, never itself, so
     * compounds at any depth flatten to their leaves in detail order.
     */
    private fun makeExamLogQuestions(
        groupId: String?,
        examDetailQuestions: MutableList<ExamDetail.Question>
    ): MutableList<UserExamLog.Question> = mutableListOf<UserExamLog.Question>().apply {
        examDetailQuestions.forEach {
            if (!isEmpty(it.child)) {  // 视为复合题
                addAll(makeExamLogQuestions(groupId, it.child))
            } else { // 子题
                val question = makeExamLogQuestion(groupId, it)
                add(question)
            }
        }
    }

    /**
     * A null groupId is stored as an empty string, and groupName is taken from the question rather
     * than from the group.
     */
    private fun makeExamLogQuestion(
        groupId: String?,
        examDetailQuestion: ExamDetail.Question
    ) = UserExamLog.Question().apply {
        questionId = examDetailQuestion.questionId
        this.groupId = groupId ?: ""
        groupName = examDetailQuestion.groupName
        questionScore = examDetailQuestion.score
    }

    /**
     * errorQuestionsItem is refreshed before filter because filter's ERROR branch reads it. With
     * no current exam, the previous value is kept. filter works on remoteExamDetail.copy(), and
     * that filtered copy is what gets merged and returned.
     */
    protected fun mergeToExamDetail(
        remoteExamDetail: ExamDetail,
        userExamLog: UserExamLog?,
        questionId: String?
    ): ExamDetail {
        curExam.invoke()?.examId?.let { initErrorQuestionsItems(it) }
        val examDetail = filter(remoteExamDetail, userExamLog, questionId)
        logMergeToExamDetail(examDetail, userExamLog) // 合并缓存答案，在updateUserExamLog前面
        updateUserExamLog(examDetail, userExamLog)
        return examDetail
    }

    /**
     * @param remoteExamDetail 远程
     * @param userExamLog 缓存
     */
    fun checkNumChange(
        examDetail: ExamDetail, // 全部
        remoteExamDetail: ExamDetail, // 远程请求
        userExamLog: UserExamLog?
    ) {
        // The counts come from CourseLogCalcUtils on the filtered detail. numChangeType is only
        // ever assigned here, never reset, so a value from an earlier call stays when no case
        // below applies.
        val examDetailQuestionNum = CourseLogCalcUtils.getExamDetailQuestionNum(examDetail)
        // The HISTORY state flags only an empty result, never a changed count.
        if (courseChapterShowState == CourseChapterShowState.HISTORY) {
            if (examDetailQuestionNum == 0) {
                numChangeType = NumChangeType.HISTORY_EMPTY
            }
        } else if (courseChapterShowState == CourseChapterShowState.ERROR) {
            if (examDetailQuestionNum == 0) {
                numChangeType = NumChangeType.ERROR_QUESTION_EMPTY
            } else {
                // The empty branch leaves numChangeType as it was when the count equals errorCount
                // (a missing item counts as 0) and the ids match. Example: errorCount 5 with 4
                // questions kept gives ERROR_QUESTION_NUM_CHANGE.
                if (examDetailQuestionNum == (errorQuestionsItem?.errorCount
                        ?: 0) && CourseLogCalcUtils.containsQuestionIds(
                        examDetail,
                        errorQuestionsItem?.questionIds
                    )
                ) {
                } else {
                    numChangeType = NumChangeType.ERROR_QUESTION_NUM_CHANGE
                }
            }
        } else if (courseChapterShowState == CourseChapterShowState.COLLECTION) {
            if (examDetailQuestionNum == 0) {
                numChangeType = NumChangeType.COLLECTION_EMPTY
            } else {
                // Works like the ERROR case, but uses the collection item's collectCount and
                // questionIds.
                if (examDetailQuestionNum == (collectQuestionsItem?.collectCount
                        ?: 0) && CourseLogCalcUtils.containsQuestionIds(
                        examDetail,
                        collectQuestionsItem?.questionIds
                    )
                ) {
                } else {
                    numChangeType = NumChangeType.COLLECTION_NUM_CHANGE
                }
            }
        } else if (courseChapterShowState == CourseChapterShowState.TEMP_HISTORY) {
            // In TEMP_HISTORY, the training mode chooses between the error-question constants and
            // the ALL constants.
            val achievement = CourseLogCalcUtils.getExamDetailQuestionNum(examDetail, true)
            val isPractice = trainingMode == ExamTrainingMode.ERROR_QUESTION
            if (examDetailQuestionNum == 0) {
                numChangeType =
                    if (isPractice) NumChangeType.ERROR_QUESTION_EMPTY else NumChangeType.ALL_EMPTY
            } else if (userExamLog != null) {
                // With a cached log, the count computed with the true flag on the filtered detail
                // is compared with the log's stored achievement.
                if (achievement != userExamLog.achievement) {
                    numChangeType =
                        if (isPractice) NumChangeType.ERROR_QUESTION_NUM_CHANGE else NumChangeType.ALL_NUM_CHANGE
                }
            } else {
                // Without a cached log, the unfiltered remote detail is compared with the attached
                // unfinished answer's achievement; with no such answer, nothing is flagged.
                val unCompleteAnswer = curExam.invoke()?.unCompleteAnswer
                if (unCompleteAnswer != null
                    && CourseLogCalcUtils.getExamDetailQuestionNum(remoteExamDetail, true) != unCompleteAnswer.achievement
                ) {
                    numChangeType =
                        if (isPractice) NumChangeType.ERROR_QUESTION_NUM_CHANGE else NumChangeType.ALL_NUM_CHANGE
                }
            }
        } else if (courseChapterShowState == CourseChapterShowState.SINGLE) {
            // SINGLE only reports an empty result.
            if (examDetailQuestionNum == 0) {
                numChangeType = NumChangeType.SINGLE_EMPTY
            }
        } else if (courseChapterShowState == CourseChapterShowState.ALL) {
            // ALL compares achievements only when a cached log exists.
            if (examDetailQuestionNum == 0) {
                numChangeType = NumChangeType.ALL_EMPTY
            } else if (userExamLog != null) {
                val achievement = CourseLogCalcUtils.getExamDetailQuestionNum(examDetail, true)
                if (achievement != userExamLog.achievement) {
                    numChangeType = NumChangeType.ALL_NUM_CHANGE
                }
            }
        }
    }

    /**
     * Rebuilds the log's groups in the detail's order. Groups missing from the log are created
     * blank, log groups absent from the detail are dropped, and totalQueCount becomes the new leaf
     * count. Nothing happens when the log is null.
     */
    fun updateUserExamLog(examDetail: ExamDetail, userExamLog: UserExamLog?) {
        if (userExamLog != null) {
            val groups =
                mutableListOf<UserExamLog.Group>().apply {
                    var questionNum = 0
                    examDetail.groups.forEach {
                        // Matches by groupId and takes the first match, so with duplicate group
                        // ids in the log the later ones are discarded.
                        val logGroup = userExamLog.groups.firstOrNull { group ->
                            group.groupId == it.groupId
                        } ?: makeExamLogGroup(it)

                        // getValidUserExamLogQuestions removes entries from logGroup.questions as
                        // it matches them, and its result then replaces that list, so log entries
                        // that match nothing are dropped.
                        logGroup.questions =
                            getValidUserExamLogQuestions(it.groupId, it.questions, logGroup)

                        questionNum += logGroup.questions.size
                        add(logGroup)
                    }
                    userExamLog.totalQueCount = questionNum
                }
            userExamLog.groups = groups
        }
    }

    /**
     * Returns one entry per leaf in detail order, reusing the log entry with the same questionId
     * (and its answer) or creating a blank one.
     */
    private fun getValidUserExamLogQuestions(
        groupId: String?,
        examDetailQuestions: MutableList<ExamDetail.Question>,
        logGroup: UserExamLog.Group
    ): MutableList<UserExamLog.Question> = mutableListOf<UserExamLog.Question>().apply {
        examDetailQuestions.forEach {
            if (!isEmpty(it.child)) {  // 视为复合题
                addAll(getValidUserExamLogQuestions(groupId, it.child, logGroup))
                // return@forEach skips to the next question, so a compound itself never gets an
                // entry.
                return@forEach
            }
            // 移除已匹配的问题
            val findQuestionIndex =
                logGroup.questions.indexOfFirst { question -> question.questionId == it.questionId }
            // Removing the matched entry from a new list copy means a questionId repeated in the
            // detail takes successive log entries. Example: detail leaves q1, q1 with log entries
            // q1(a), q1(b) give a and then b, not a twice.
            var query: UserExamLog.Question? = null
            if (findQuestionIndex >= 0) {
                query = logGroup.questions[findQuestionIndex]
                logGroup.questions = logGroup.questions.toMutableList()
                    .apply { removeAt(findQuestionIndex) }
            }

            val question: UserExamLog.Question = (query
                ?: makeExamLogQuestion(groupId, it))

            add(question)
        }
    }

    /**
     * 合并缓存答案
     */
    private fun logMergeToExamDetail(examDetail: ExamDetail, userExamLog: UserExamLog?) {
        // Does nothing without a cached log. Otherwise each direct child of a compound, or the
        // question itself when it has no children, is merged. Children receive the parent's index
        // within the group, which serves only as the first guess in the lookup.
        if (userExamLog == null) return
        examDetail.groups.forEachIndexed { indexGroup, group ->
            group.questions.forEachIndexed { indexQuestion, question ->

                question.child.forEach {
                    tempQuickMergeUserExamLogQuestion(
                        indexGroup,
                        group,
                        indexQuestion,
                        it,
                        userExamLog
                    )
                }

                if (isEmpty(question.child)) {
                    tempQuickMergeUserExamLogQuestion(
                        indexGroup, group, indexQuestion, question, userExamLog
                    )
                }
            }
        }
    }

    /**
     * Finds the log group at the same position, or else by groupId; with no group, no answer is
     * copied. The question is then looked up at indexQuestion, next in a sublist beginning there,
     * and last in the whole list.
     */
    private fun tempQuickMergeUserExamLogQuestion(
        indexGroup: Int,
        group: ExamDetail.Group,
        indexQuestion: Int,
        question: ExamDetail.Question,
        userExamLog: UserExamLog
    ) {
        // The position is used only when its groupId also matches, so a reordered log falls
        // through to the search by id.
        var queryGroup = if (userExamLog.groups.size <= indexGroup) {
            null
        } else if (userExamLog.groups[indexGroup].groupId == group.groupId) {
            userExamLog.groups[indexGroup]
        } else null

        if (queryGroup == null) {
            queryGroup = userExamLog.groups.firstOrNull { it.groupId == group.groupId }
        }
        if (queryGroup == null) {
            return
        }

        // Because the log holds flattened leaves, the detail index can point to a different
        // question; in that case the id searches below take over.
        var queryQuestion = if (queryGroup.questions.size <= indexQuestion) {
            null
        } else if (queryGroup.questions[indexQuestion].questionId == question.questionId) {
            queryGroup.questions[indexQuestion]
        } else null

        if (queryQuestion == null) {
            if (queryGroup.questions.size > indexQuestion) {
                queryQuestion = queryGroup.questions.subList(
                    indexQuestion,
                    queryGroup.questions.size - 1
                ).firstOrNull { it.questionId == question.questionId }
            }
        }
        if (queryQuestion == null) {
            queryQuestion = queryGroup.questions.firstOrNull {
                it.questionId == question.questionId
            }
        }

        if (queryQuestion != null) {
            // Outside BROWSE mode, for non-short-answer questions with options, the cached answer
            // is kept only if every id is still an option. Example: options o1, o2 and o3 with
            // cached o1 and o4 filter to o1; the sizes 1 and 2 differ, so the answer is emptied in
            // the log too.
            if (trainingMode != ExamTrainingMode.BROWSE
                && question.questionType != QuestionType.SHORT_ANSWER
                && !isEmpty(question.questionOptions) // 选项不为空
            ) {
                val ids = question.questionOptions.map { it.optionId }
                val answer = queryQuestion.answer.filter { ids.contains(it) }
                queryQuestion.answer = if (answer.size != queryQuestion.answer.size) {
                    mutableListOf()
                } else answer.toMutableList()
            }
            // In BROWSE mode, for short answers, or when there are no options, the cached answer
            // is copied unchanged.
            question.answers = queryQuestion.answer
        }
    }

    /**
     * 初始化收藏信息
     */
    protected fun initExamCollectionItems(collectQuestions: UserCourseLog.CollectQuestions? = cacheUserExamLog.invoke()?.collectQuestions) {
        // The default argument is evaluated at each call from the cached log, with the course
        // log's collectQuestions as the fallback. The method returns without effect when there is
        // no current exam. Afterwards collectQuestionsItem is non-null and stamped with the
        // current exam and chapter, so filter's COLLECTION branch always applies.
        val exam = curExam.invoke() ?: return
        val collect = collectQuestions ?: curCourseLog.invoke()?.collectQuestions
        if (collect != null) {
            val queryCollectQuestionItem = collect.items?.firstOrNull { it.examId.equals(exam.examId) }
            if (queryCollectQuestionItem != null) {
                collectQuestionsItem = queryCollectQuestionItem
            }
        }

        if (collectQuestionsItem == null) {
            collectQuestionsItem = UserCourseLog.CollectQuestionsItem()
        }
        collectQuestionsItem!!.version = exam.version
        collectQuestionsItem!!.examName = exam.examName
        collectQuestionsItem!!.examId = exam.examId
        collectQuestionsItem!!.examCreateTime = exam.examCreateTime
        collectQuestionsItem!!.categoryId = curChapter.invoke()?.categoryId
    }

    /**
     * Applies at most one filter chosen by show state, and each filter also needs its source data.
     * Otherwise, as with ALL or with SINGLE and a null questionId, the unfiltered copy is
     * returned.
     */
    private fun filter(
        remoteExamDetail: ExamDetail,
        cacheUserExamLog: UserExamLog?,
        questionId: String?
    ): ExamDetail {
        val examDetail = remoteExamDetail.copy()
        if (courseChapterShowState == CourseChapterShowState.HISTORY
            && curExam.invoke()?.history != null
        ) {
            return filterQuestion(examDetail) { list ->
                cascadeFilterHistory(list, cacheUserExamLog)
            }
        } else if (courseChapterShowState == CourseChapterShowState.ERROR
            && errorQuestionsItem != null
        ) {
            return filterQuestion(examDetail) { list ->
                cascadeFilterErrorQuestions(
                    list,
                    errorQuestionsItem!!
                )
            }
        } else if (courseChapterShowState == CourseChapterShowState.COLLECTION
            && collectQuestionsItem != null
        ) {
            return filterQuestion(examDetail) { list ->
                cascadeFilterCollectionQuestions(
                    list,
                    collectQuestionsItem!!
                )
            }

        } else if (courseChapterShowState == CourseChapterShowState.TEMP_HISTORY
            && curExam.invoke()?.unCompleteAnswer != null
        ) {
            return filterQuestion(examDetail) { list ->
                cascadeFilterUnComplete(list, cacheUserExamLog)
            }
        } else if (courseChapterShowState == CourseChapterShowState.SINGLE
            && questionId != null
        ) {
            return filterQuestion(examDetail) { list ->
                cascadeFilterSingle(list, questionId)
            }

        }
        return examDetail
    }

    /**
     * Groups whose filtered list is empty are removed; the kept group objects are reused with
     * their questions list replaced.
     */
    private fun filterQuestion(
        examDetail: ExamDetail,
        cascade: (MutableList<ExamDetail.Question>) -> MutableList<ExamDetail.Question>
    ) = examDetail.apply {
        val filterGroups = mutableListOf<ExamDetail.Group>()
        groups.forEach {
            val questionList = cascade(it.questions)
            if (!isEmpty(questionList)) {
                filterGroups.add(
                    it.apply {
                        questions = questionList
                    }
                )
            }
        }
        groups = filterGroups
    }

    /**
     * Each break stops at the first match, so at most one question survives per level, and a kept
     * compound holds only the path to it. Each group is filtered separately, so a match in two
     * groups keeps both.
     */
    private fun cascadeFilterSingle(
        questionList: MutableList<ExamDetail.Question>,
        questionId: String?
    ): MutableList<ExamDetail.Question> {
        return mutableListOf<ExamDetail.Question>().apply {
            for (question in questionList) {
                if (!isEmpty(question.child)) {
                    val childQuestions = cascadeFilterSingle(question.child, questionId)
                    if (!isEmpty(childQuestions)) {
                        question.child = childQuestions
                        add(question)
                        break
                    }
                } else {
                    if (question.questionId == questionId) {
                        add(question)
                        break
                    }
                }
            }
        }
    }

    /**
     * When the unfinished answer's mode is NORMAL, every leaf is kept; in other modes only leaves
     * that have an entry in the cached log stay. A compound survives with its pruned children when
     * any child survives.
     */
    private fun cascadeFilterUnComplete(
        questionList: MutableList<ExamDetail.Question>,
        cacheUserExamLog: UserExamLog?
    ): MutableList<ExamDetail.Question> {
        return mutableListOf<ExamDetail.Question>().apply {
            questionList.forEach {
                if (!isEmpty(it.child)) {
                    val childQuestions = cascadeFilterUnComplete(it.child, cacheUserExamLog)
                    if (!isEmpty(childQuestions)) {
                        it.child = childQuestions
                        add(it)
                    }
                } else {
                    if (curExam.invoke()?.unCompleteAnswer?.trainingMode == ExamTrainingMode.NORMAL) {
                        add(it)
                    } else if (
                        getExamLogQuestionAnswerLog(
                            it.questionId,
                            cacheUserExamLog
                        ) != null) {
                        add(it)
                    }
                }
            }
        }
    }

    /**
     * A leaf survives only if its id is in the collection item's questionIds, and compounds keep
     * just the surviving children.
     */
    private fun cascadeFilterCollectionQuestions(
        questionList: MutableList<ExamDetail.Question>,
        collectQuestionsItem: UserCourseLog.CollectQuestionsItem
    ): MutableList<ExamDetail.Question> {
        return mutableListOf<ExamDetail.Question>().apply {
            for (question in questionList) {
                if (!isEmpty(question.child)) {
                    val childQuestions = cascadeFilterCollectionQuestions(
                        question.child,
                        collectQuestionsItem
                    )
                    if (!isEmpty(childQuestions)) {
                        question.child = childQuestions
                        add(question)
                    }
                } else {
                    if (collectQuestionsItem.questionIds.contains(question.questionId)) {
                        add(question)
                    }
                }
            }
        }
    }

    /**
     * Same pruning as the collection filter, keyed on the error item's questionIds.
     */
    private fun cascadeFilterErrorQuestions(
        questionList: MutableList<ExamDetail.Question>,
        errorQuestionsItem: UserCourseLog.ErrorQuestionsItem
    ): MutableList<ExamDetail.Question> {
        return mutableListOf<ExamDetail.Question>().apply {
            for (question in questionList) {
                if (!isEmpty(question.child)) {
                    val childQuestions = cascadeFilterErrorQuestions(
                        question.child,
                        errorQuestionsItem
                    )
                    if (!isEmpty(childQuestions)) {
                        question.child = childQuestions
                        add(question)
                    }
                } else {
                    if (errorQuestionsItem.questionIds.contains(question.questionId)) {
                        add(question)
                    }
                }
            }
        }
    }

    /**
     * A leaf is considered when the history's mode is NORMAL or the leaf has a log entry. With
     * viewMode 1 every considered leaf is kept; otherwise it is kept only if it has no entry or
     * its entry is not right. Example: in a non-NORMAL history, a leaf logged right is dropped, a
     * leaf logged wrong is kept, and an unlogged leaf is dropped.
     */
    private fun cascadeFilterHistory(
        questionList: MutableList<ExamDetail.Question>,
        cacheUserExamLog: UserExamLog?
    ): MutableList<ExamDetail.Question> {
        return mutableListOf<ExamDetail.Question>().apply {
            questionList.forEach {
                if (!isEmpty(it.child)) {
                    val childQuestions = cascadeFilterHistory(it.child, cacheUserExamLog)
                    if (!isEmpty(childQuestions)) {
                        it.child = childQuestions
                        add(it)
                    }
                } else {
                    val userAnswerLog =
                        getExamLogQuestionAnswerLog(it.questionId, cacheUserExamLog)
                    if (curExam.invoke()?.history?.trainingMode == ExamTrainingMode.NORMAL || userAnswerLog != null) {
                        if (curExam.invoke()?.history?.viewMode == 1) {
                            add(it)
                        } else {
                            if (userAnswerLog == null || !userAnswerLog.isRight) {
                                add(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A linear scan over every group that returns the first entry with the id; it returns null
     * when the id or the log is null.
     */
    private fun getExamLogQuestionAnswerLog(
        questionId: String?,
        cacheUserExamLog: UserExamLog?
    ): UserExamLog.Question? {
        if (questionId != null && cacheUserExamLog != null) {
            cacheUserExamLog.groups.forEach {
                it.questions.forEach { question ->
                    if (question.questionId == questionId) {
                        return question
                    }
                }
            }
        }
        return null
    }

    /**
     * Counts leaves whose ids are in the collection item, scanning compounds recursively; it
     * returns 0 without scanning when there is no item or collectCount is not positive.
     */
    private fun getCollectNum(questionList: MutableList<ExamDetail.Question>): Int {
        var num = 0
        if ((collectQuestionsItem?.collectCount ?: 0) > 0) {
            questionList.forEach {
                if (!isEmpty(it.child)) {
                    num += getCollectNum(it.child)
                } else {
                    if (collectQuestionsItem?.questionIds?.contains(it.questionId) == true) {
                        ++num
                    }
                }
            }

        }
        return num
    }

    /**
     * Null until checkNumChange assigns one of the NumChangeType codes.
     */
    var numChangeType: Int? = null

    /**
     * Plain Int codes from 0 to 8 rather than an enum, so they must stay distinct.
     */
    class NumChangeType {
        companion object {
            const val HISTORY_EMPTY = 0
            const val ERROR_QUESTION_EMPTY = 1
            const val ERROR_QUESTION_NUM_CHANGE = 2
            const val COLLECTION_EMPTY = 3
            const val COLLECTION_NUM_CHANGE = 4
            const val TEMP_HISTORY_EMPTY = 5
            const val SINGLE_EMPTY = 6
            const val ALL_EMPTY = 7
            const val ALL_NUM_CHANGE = 8

        }
    }

}
