/*
 * Runs the answer page of one chapter exam. loadData first refreshes the course's record versions,
 * then loads the exam through a lazily built QuestionDataRepo, re-uploads records held only
 * locally when the repo reports a change, and posts the exam or an error text to LiveData. Submit,
 * temp-save and collect-save all write through that same repo, and afterwards the finished submit
 * and the collect save clear the QDataCache log kept under the show state. chapter, exam,
 * mTrainingMode and mCourseChapterShowState must be set before questionRepo is first touched,
 * because the lazy block and the many `!!` reads depend on them. Failure flags such as
 * needTempSave feed showTempSave.
 */
package com.quamemex.fq.question.ui.answerquestion

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.bean.AskQustionBean
import com.quamemex.fq.main.http.SingleHttp
import com.quamemex.fq.question.cache.QCache
import com.quamemex.fq.question.pop.QuestionAskDialog
import com.quamemex.fq.question.service.QuestionDataRepo
import com.quamemex.fq.question.service.bean.CourseExamResult
import com.quamemex.fq.question.service.exception.OssException
import com.quamemex.fq.question.service.impl.QDataCache
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.bean.question.UserNote
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.mvvm.extras.getRString
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.mvvm.state.STATE_LOADING
import com.welvoria.ll.git.base_logic.bean.question.enums.CourseChapterShowState

/**
 * Keeps the page state the fragment reads back: the posted LiveData values, the success flags of
 * the side loads and the flags that ask for a temp save on leaving.
 */
class AnswerQuestionViewModel(val repo: AnswerQuestionRepository) : MViewModel() {

    /**
     * Read with `!!` by loading, saving, notes and asks, so it must be set before any of them
     * runs.
     */
    var chapter: CourseChapter.Chapter? = null
    var exam: CourseChapter.Exam? = null
    /**
     * Copied into questionRepo only when the lazy repo is built, so later changes don't reach it;
     * it is also the key for updateCache and for the log read by addQueryQuestion.
     */
    var mCourseChapterShowState = 0
    var mTrainingMode = 1
    /**
     * Passed to getCourseExam.
     */
    var questionId: String? = null
    /**
     * When true, or when the show state is ERROR, loadData re-uploads the whole answer log;
     * otherwise it re-uploads only the collect data.
     */
    var isNormal = false
    var ignoreLogErr = false
    val liveLogException = MutableLiveData<String>()
    /**
     * Filled by a failed record fetch in loadData or by checkUserAnswer on an error with code 0;
     * loadData posts it once and clears it.
     */
    var recordExceptionTip: String? = null
    var mCourseExamResult: CourseExamResult? = null
    val liveExamDetail = MutableLiveData<ExamDetail>()
    val liveRecordException = MutableLiveData<String>()
    var userNotes: List<UserNote>? = null
    /**
     * Stays false from the start of getCourseNote until the note request has returned.
     */
    var getCourseNoteSuc = false
    var questionAnnexList: List<QuestionAnnex>? = null
    var getQueryListSuc = false
    var tempSaving = false
    /**
     * Set when a background save fails, and never cleared in this class; it makes showTempSave
     * true.
     */
    var needTempSave = false
    var isSetCollect = false // 手动点击了收藏
    var isSetMarkFlag = false

    /**
     * Built on first access with the training mode and show state of that moment.
     */
    val questionRepo: QuestionDataRepo by lazy {
        QuestionDataRepo(repo.api).apply {
            trainingMode = mTrainingMode
            courseChapterShowState = mCourseChapterShowState
        }
    }

    /**
     * Read from the repo's current course on each access, so it follows any change the repo makes.
     */
    val courseId: String
        get() = questionRepo.curCourse().courseId
    val learningVersion: Int
        get() = questionRepo.curCourse().learningVersion

    /**
     * Two stages: the record fetch must succeed, or the tip is shown and the exam is not loaded;
     * only then is the exam fetched.
     */
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        // exceptionProcess handles what the inner catches rethrow, including the generic
        // get_data_error exception.
        launch(exceptionProcess()) {
            try {
                val map = hashMapOf<String, String>().apply {
                    put("learningVersion", learningVersion.toString())
                    put("courseId", courseId)
                    put("source", "2")
                }
                // Only when process yields a record are the versions copied; both recordVersion
                // and realRecordVersion take the server's recordVersion.
                process(repo.api.getCoursesRecord(map))?.let {
                    questionRepo.curCourse().learningVersion = it.learningVersion
                    questionRepo.curCourse().recordVersion = it.recordVersion
                    questionRepo.curCourse().realRecordVersion = it.recordVersion
                }
            } catch (e: HttpException) {
                // Only HttpException is caught here; other failures propagate to exceptionProcess.
                // The tip is cleared once shown, so only the next check below stops this loadData.
                recordExceptionTip = e.message
            }

            // The page still goes to content state so the tip can be shown over it.
            if (!isEmpty(recordExceptionTip)) {
                setLoadState(STATE_CONTENT, true, refresh)
                liveRecordException.postValue(recordExceptionTip.toString())
                recordExceptionTip = null
                return@launch
            }

            val questionRepo = questionRepo
            try {
                // A null chapter or exam, or a null result read by `!!` below, ends in the generic
                // catch and becomes get_data_error, not a LiveData message.
                val examResult = questionRepo.getCourseExam(chapter!!, exam!!, questionId, ignoreLogErr)
                mCourseExamResult = examResult
                val remoteExamDetail = mCourseExamResult!!.mergeRemoteExamDetail
                // A non-null numChangeType is the repo's signal that local data differs from what
                // it fetched, so pending records are pushed before the exam is shown.
                if (questionRepo.numChangeType != null && examResult != null) {
                    try {
                        if (isNormal || questionRepo.courseChapterShowState == CourseChapterShowState.ERROR) {
                            // 将本地暂存且未上传的记录更新到云端
                            val logUserExamLog = examResult.remoteExamLog
                                ?: questionRepo.makeCacheExamLogByExamDetail(remoteExamDetail)
                            // The two true flags mark this as a temp save, the same as
                            // tempSavePapers.
                            questionRepo.saveUserExamLog(
                                chapter!!,
                                exam!!,
                                remoteExamDetail,
                                logUserExamLog.copy(),
                                true,
                                true
                            )
                        } else {
                            // 将本地暂存且未上传的收藏记录更新到云端
                            val remoteExamDetail = examResult.mergeRemoteExamDetail
                            val log = questionRepo.curCourseLog()
                            questionRepo.saveCollectData(remoteExamDetail, exam!!, log?.collectQuestions, true)
                        }
                    } catch (e: Exception) {
                        // A failed upload does not stop the load; the exam is still shown and the
                        // page will ask for a temp save.
                        needTempSave = true
                        LogUtils.e("QuestionDataRepo 暂存失败 Exception ${e.javaClass.simpleName} ${e.message}")
                    }
                }

                // Empty versus content is decided by isEmptyExam, and the detail is posted either
                // way, even when it is null.
                setLoadState(if (isEmptyExam(remoteExamDetail)) STATE_EMPTY else STATE_CONTENT, true, refresh)
                liveExamDetail.postValue(remoteExamDetail)
            } catch (e: Exception) {
                LogUtils.e("QuestionDataRepo Exception ${e.message}")
                // 抛出真实的http错误信息提示
                if (e is HttpException || e is OssException) {
                    liveLogException.postValue(e.message.nullSafe(""))
                    return@launch
                }
                throw Exception(questionRepo.getRString(R.string.get_data_error))
            }
        }
    }

    /**
     * Null, no groups, or a single group without questions counts as empty; two groups whose first
     * is empty do not, since only the single-group case looks at questions.
     */
    fun isEmptyExam(remoteExamDetail: ExamDetail?): Boolean {
        return remoteExamDetail == null || isEmpty(remoteExamDetail.groups)
                || (remoteExamDetail.groups.size == 1 && isEmpty(remoteExamDetail.groups[0].questions))
    }

    /**
     * True when the repo found a cached log, so the page can offer a choice between it and the
     * remote one.
     */
    fun needChoseCache(): Boolean {
        return questionRepo.hasCache
    }

    /**
     * Without a log, one is built from the exam detail, and it is stored under the show state.
     */
    fun updateCache(log: UserExamLog?, examDetail: ExamDetail) {
        val cacheUserExamLog = log ?: questionRepo.makeCacheExamLogByExamDetail(examDetail)
        QDataCache.putCacheUserExamLog(mCourseChapterShowState, cacheUserExamLog)
    }

    /**
     * Runs in the global scope; only an error with code 0 is kept, and it is shown by the next
     * loadData.
     */
    fun checkUserAnswer(isClose: Boolean) {
        launchGlobal(exceptionProcess {
            if (it.code == 0) {
                recordExceptionTip = it.message
            }
        }) {
            checkUserAnswerSuspend(isClose)
        }
    }

    private suspend fun checkUserAnswerSuspend(isClose: Boolean) {
        // The close-needed mark is set before the request and the success mark only after process
        // returns, so a failed request leaves the mark pending.
        if (isClose) QCache.setNeedCloseAnswer()
        process(repo.api.checkUserAnswer(hashMapOf<String, String>().apply {
            put("source", "2")
            if (isClose) {
                put("isClose", "1")
            }
        }))
        if (isClose) QCache.setCloseAnswerSuc()
    }

    /**
     * [call] gets the cached log on success, or null and an error text; the loading state is
     * cleared only on failure.
     */
    fun submitPapers(userExamLog: UserExamLog, examDetail: ExamDetail, isTempSave: Boolean, call: (UserExamLog?, String?) -> Unit) {
        setLoadState(STATE_LOADING, true, true, true)
        launch(exceptionProcess {
            setLoadState(STATE_CONTENT, true, true)
            call(null, it.message)
        }) {
            val questionRepo = questionRepo
            try {
                // The last flag is false here, unlike the temp saves.
                questionRepo.saveUserExamLog(chapter!!, exam!!, examDetail, userExamLog.copy(), isTempSave, false)
                // Read after the save so it holds the log the save left in the cache.
                val cacheUserExamLog = QDataCache.getCacheUserExamLog(questionRepo.courseChapterShowState)

                // 竞赛模式交卷时上报答题成绩
                if (!isTempSave && exam!!.isRace() && cacheUserExamLog != null) {
                    tryTask {
                        questionRepo.api.saveAnswerContest(
                            chapter!!.categoryId,
                            courseId,
                            exam!!.examId,
                            learningVersion,
                            cacheUserExamLog.queTotalScore,
                            cacheUserExamLog.totalScore,
                            cacheUserExamLog.totalQueCount,
                            cacheUserExamLog.achievement,
                            cacheUserExamLog.totalCorrectCount,
                            cacheUserExamLog.totalErrorCount+cacheUserExamLog.totalUnanswered,
                            cacheUserExamLog.getAccuracy(),
                            cacheUserExamLog.consumeTime
                        )
                    }
                }
                // The cache entry is cleared before call, but after its value has been read into
                // cacheUserExamLog.
                QDataCache.putCacheUserExamLog(questionRepo.courseChapterShowState, null)
                // A failure to close answering is ignored, so a saved paper is still reported as
                // handed in.
                try {
                    checkUserAnswerSuspend(true)
                } catch (e: Exception) {
                    // ignore
                }
                call(cacheUserExamLog, null)
            } catch (e: Exception) {
                questionRepo.postMyException(e, "QuestionDataRepo submitPapers Exception")
                LogUtils.e("QuestionDataRepo submitPapers Exception ${e.javaClass.simpleName} ${e.message}")
                // 抛出真实的http错误信息提示
                if (e is HttpException || e is OssException) {
                    // Rethrown errors reach the handler of exceptionProcess, which resets the
                    // state and passes the message to call.
                    throw e
                }
                throw Exception("交卷失败，请重试")
            }
        }
    }

    /**
     * Saves in the background without a loading state; a null detail returns at once and leaves
     * tempSaving false.
     */
    fun tempSavePapers(userExamLog: UserExamLog?, remoteExamDetail: ExamDetail?) {
        if (remoteExamDetail == null) {
            return
        }
        tempSaving = true
        launch(exceptionProcess {}) {
            val questionRepo = questionRepo
            try {
                // Without a log, one is built from the detail, as in updateCache.
                questionRepo.saveUserExamLog(chapter!!, exam!!, remoteExamDetail, (userExamLog
                    ?: questionRepo.makeCacheExamLogByExamDetail(remoteExamDetail)).copy(),
                    true,
                    true
                )
            } catch (e: Exception) {
                if (e is HttpException || e is OssException) {
                    // 抛出真实的http错误信息提示
                    questionRepo.toast(e.message)
                }
                // Every failure sets the flag; only server and storage errors are also shown as a
                // toast.
                needTempSave = true
                LogUtils.e("QuestionDataRepo tempSavePapers 暂存失败 Exception ${e.javaClass.simpleName} ${e.message}")
            }
            // Reset only after the save has finished, whether it worked or failed.
            tempSaving = false
        }
    }

    /**
     * Same pattern as tempSavePapers, but it saves only the collect state, using the collect list
     * passed in.
     */
    fun tempSaveCollectData(remoteExamDetail: ExamDetail?, collectQuestions: UserCourseLog.CollectQuestions?) {
        if (remoteExamDetail == null) {
            return
        }
        tempSaving = true
        launch(exceptionProcess {}) {
            val questionRepo = questionRepo
            try {
                questionRepo.saveCollectData(remoteExamDetail, exam!!, collectQuestions)
            } catch (e: Exception) {
                if (e is HttpException || e is OssException) {
                    // 抛出真实的http错误信息提示
                    questionRepo.toast(e.message)
                }
                needTempSave = true
                LogUtils.e("QuestionDataRepo tempSaveCollectData Exception ${e.javaClass.simpleName} ${e.message}")
            }
            tempSaving = false
        }
    }


    /**
     * A null detail throws inside the try and comes back through call as the fixed save-failed
     * text.
     */
    fun saveCollectData(remoteExamDetail: ExamDetail?, call: (String?) -> Unit) {
        setLoadState(STATE_LOADING, true, true, true)
        launch(exceptionProcess {
            setLoadState(STATE_CONTENT, true, true)
            call(it.message.nullSafe("保存数据失败，请重试"))
        }) {
            val questionRepo = questionRepo
            try {
                questionRepo.saveCollectData(remoteExamDetail!!, exam!!)
                // The cached log is dropped only after a successful save.
                QDataCache.putCacheUserExamLog(questionRepo.courseChapterShowState, null)
                call(null)
            } catch (e: Exception) {
                LogUtils.e("QuestionDataRepo saveCollectData Exception ${e.javaClass.simpleName} ${e.message}")
                // 抛出真实的http错误信息提示
                if (e is HttpException || e is OssException) {
                    throw e
                }
                throw Exception("保存数据失败，请重试")
            }
        }
    }

    /**
     * True if a background save failed or the user changed collect or mark state on this page.
     */
    fun showTempSave(): Boolean {
        return needTempSave || isSetCollect || isSetMarkFlag
    }

    /**
     * Toggles the collect state: a question now collected is uncollected, and the reverse.
     */
    fun collect(questionId: String?, collectCallback: ActionResult.() -> Unit) {
        if (questionId == null) {
            toast("数据错误，收藏失败")
            return
        }
        val isFavorite = !isCollect(questionId)
        val action = if (isFavorite) "收藏" else "取消收藏"
        // isSetCollect is set only when the repo accepts the change.
        val suc = questionRepo.setCollect(questionId, isFavorite)
        if (suc) {
            isSetCollect = true
        }
        // The state in the result is read again after the change, so on failure it still shows the
        // old state.
        collectCallback(ActionResult(suc, "$action" + if (suc) "成功" else "失败，请重试", isCollect(questionId)))
    }

    /** What a collect or an ask ends with: whether it worked, the message to show, the new collect state. */
    class ActionResult(val isSuccess: Boolean, val msg: String, val isCollect: Boolean = false)

    /** The lecturer of the course, asked by the question-ask dialog. */
    val courseTeacher: String
        get() = QDataCache.courseChapter?.lecturerId.orEmpty()

    /** The request fields of an ask written in the question-ask dialog. */
    fun getFileBackAsk(fileBack: QuestionAskDialog.FileBack): HashMap<String, Any> = hashMapOf(
        "questionContent" to fileBack.content,
        "enclosure" to fileBack.files
    )

    /**
     * Asks the teacher about the question [questionId] of this paper (titled like a note:
     * exam name and number); [call] gets the outcome.
     */
    fun addQueryQuestion(questionId: String?, ask: HashMap<String, Any>, call: ActionResult.() -> Unit) {
        if (questionId == null) {
            call(ActionResult(false, "数据错误，提问失败"))
            return
        }
        // The question's number in the paper, counted over the answerable questions of the log.
        val num = QDataCache.getCacheUserExamLog(mCourseChapterShowState)?.groups
            ?.flatMap { it.questions }?.indexOfFirst { it.questionId == questionId }?.plus(1) ?: 0
        // Copies [ask] so the caller's map is not changed.
        val map = HashMap<String, Any>(ask).apply {
            put("courseId", courseId)
            put("testQuestionId", questionId)
            put("examId", exam!!.examId)
            put("title", exam!!.examName + ".第${num}题")
        }
        var done = false
        SingleHttp.getInstance().saveQuestion(map, object : SingleHttp.OnLoadingListener<AskQustionBean> {
            override fun onStart() {}

            // The request answers onFinish(data) and then onFinish(null); only the first counts.
            override fun onFinish(t: AskQustionBean?) {
                if (done) return
                done = true
                call(ActionResult(t != null, if (t != null) "提交成功" else "提交失败，请重试"))
            }

            override fun onComplete() {}
        })
    }

    fun isCollect(questionId: String): Boolean {
        return questionRepo.isCollect(questionId)
    }

    /**
     * A course's table is fetched only once; after that the table in QCache is used. call(true)
     * runs even when process yields null.
     */
    fun getQueryTable(call: (suc: Boolean) -> Unit) {
        val courseId = courseId
        questionAnnexList = QCache.queryTable[courseId]
        if (questionAnnexList == null) {
            getQueryListSuc = false
            launch {
                // courseId was read into a local first, so the request and the cache key use the
                // same value.
                process(repo.api.getQueryTable(courseId))?.let {
                    QCache.queryTable.put(courseId, it)
                    questionAnnexList = it
                }
                getQueryListSuc = true
                call(true)
            }
        } else {
            getQueryListSuc = true
            call(true)
        }
    }

    /**
     * The page size is the question count, so one page of type-2 notes can hold a note for each
     * question.
     */
    fun getCourseNote(questionTotalCount: Int) {
        getCourseNoteSuc = false
        launch {
            val map = hashMapOf<String, String>().apply {
                put("courseId", courseId)
                put("chapterId", exam!!.examId)
                put("type", "2")
                put("page", "1")
                put("size", questionTotalCount.toString())
            }
            process(repo.api.getCourseNote(map))?.let {
                userNotes = it.results
            }
            // Set after the request even when process yields null, so it marks that loading
            // finished, not that notes exist.
            getCourseNoteSuc = true
        }
    }

    /**
     * When [id] is given it is sent with the note; the saved note is put at the head of userNotes.
     */
    fun saveSelfNoteCategory(questionId: String, noteContent: String, questionIndex: Int, id: Int?) {
        launch(exceptionProcess {
            toast("保存笔记失败")
        }) {
            val map = hashMapOf<String, String>().apply {
                put("courseId", courseId)
                put("courseName", questionRepo.curCourse().courseName)
                put("chapterId", exam!!.examId)
                put("chapterName", exam!!.examName)
                put("coursewareId", questionId)
                put("noteContent", noteContent)
                put("title", exam!!.examName + ".第${questionIndex}题")
                put("openState", "1")
                if (id != null) put("id", id.toString())
                put("type", "2")
                put("deviceType", "1")
            }
            process(repo.api.saveSelfNoteCategory(map))?.let {
                // The new note goes first, ahead of the notes already loaded.
                userNotes = listOf(it) + userNotes.orEmpty()
                toast("保存笔记成功")
            }
        }
    }

    /**
     * Chooses which ask screen to open: existing asks on this question in this exam, then matching
     * select questions, or else the new-ask screen.
     */
    fun gotoQuestionAsk(questionId: String, questionIndex: Int) {
        launch {
            val map = hashMapOf<String, String>().apply {
                put("page", "1")
                put("size", "100")
                put("examId", exam!!.examId)
                put("testQuestionId", questionId)
            }
            val qResult = process(repo.api.getQuestionsByPage(map))
            val questionName = exam!!.examName + ".第${questionIndex}题"
            if (qResult != null && !isEmpty(qResult.results) && !isEmpty(qResult.results[0].list)) {
                MainApi.api.gotoQuestionAskDetailActivity(exam!!.examId, questionId, questionName)
                return@launch
            }

            // The second query uses the same map without examId, so it is filtered only by
            // question.
            map.remove("examId")
            val sResult = process(repo.api.getSelectQuestionsByPage(map))
            if (sResult != null && !isEmpty(sResult.results)) {
                MainApi.api.gotoChoiceQuestionAskActivity(exam!!.examId, questionId, questionName, true, null)
            } else {
                MainApi.api.gotoQuestionAskDetailNewActivity(exam!!.examId, questionId, questionName, null)
            }
        }
    }

}
