/*
 * Loads the user's question-bank courses, picks the current course and feeds the screen's loading
 * state and LiveData from that choice. loadData fetches the course list, settles on one course and
 * records it in QDataCache.userCourse. It then loads that course's log and chapter data through
 * QuestionDataRepo and fetches update logs and the answer count on a best-effort basis; on refresh
 * it also fetches agreements. The other methods save a chosen version and reload, sync the course
 * log, close answering, or confirm a course update on the server.
 */
package com.quamemex.fq.question.ui.questionlib

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.question.cache.QCache
import com.quamemex.fq.question.service.QuestionDataRepo
import com.quamemex.fq.question.service.exception.OssException
import com.quamemex.fq.question.service.impl.QDataCache
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.QuestionData
import com.welvoria.ll.git.base_logic.bean.question.QuestionVersion
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil
import com.welvoria.ll.git.mvvm.NetUtils
import com.welvoria.ll.git.mvvm.extras.getRString
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.welvoria.ll.git.mvvm.state.STATE_LOADING
import com.welvoria.ll.git.mvvm.state.STATE_NO_NETWORK

class QuestionLibViewModel(val repo: QuestionLibRepository) : MViewModel() {

    /**
     * Passed as the tag to process() so the error handler can tell a failed course-list request
     * from failures in later steps.
     */
    private val getCoursesTag = "getCoursesTag"
    val loadingState = MutableLiveData(-1)

    /**
     * Built lazily on first use and shares repo.api with the direct calls below.
     */
    private val questionDataRepo by lazy { QuestionDataRepo(repo.api) }

    /**
     * Skips posting when the state matches the current value; postValue applies on the main
     * thread, so value may lag behind recent posts.
     */
    private fun setLoadingState(state: Int) {
        if (loadingState.value != state) {
            loadingState.postValue(state)
        }
    }

    val liveCourseChange = MutableLiveData<UserCourse>()
    val liveCourseResult = MutableLiveData<List<TreeNode>>()
    val liveCurCourse = MutableLiveData<UserCourse>()
    val liveCourseChapter = MutableLiveData<CourseChapter>()
    val liveCourseLog = MutableLiveData<UserCourseLog>()
    val liveException = MutableLiveData<String>()
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)

        setLoadingState(STATE_LOADING)
        // A failure tagged getCoursesTag means the list itself failed, shown as error or
        // no-network by connectivity; any other failure leaves the content visible and only posts
        // its message.
        launch(exceptionProcess(otherHandle = {
            if (getCoursesTag == it.tag) {
                setLoadingState(if (NetUtils.isConn()) STATE_ERROR else STATE_NO_NETWORK)
            } else {
                setLoadingState(STATE_CONTENT)
            }
            liveException.postValue(nullSafe(it.message, "未知错误"))
        })) {
            val map = hashMapOf<String, Any>(
                "state" to 1,
                "isNew" to 1.toShort(),
                "source" to 2,
            )
            // The cast yields null when process returns something other than QuestionData, which
            // then falls through to the empty state.
            val result = repo.getCourses(map).process(tag = getCoursesTag) as? QuestionData

            if (!isEmpty(result)) {
                val allCourse = result!!.courses
                if (!isEmpty(allCourse)) {
                    val rootList = result.rootList
                    // The last studied course is preferred if it is not an outline; otherwise the
                    // first non-outline course, and as a last resort the first course even if it
                    // is an outline.
                    var course =
                        allCourse!!.firstOrNull { it.courseId == result.lastStudyCourseId && !it.isOutline }
                    if (course == null) {
                        course = allCourse.firstOrNull { !it.isOutline } ?: allCourse[0]
                    }

                    course.realRecordVersion = course.recordVersion
                    TimeDiffUtil.setUnixTime(course.unixTime)

                    // Changed when courseId, learningVersion or recordVersion differs from the
                    // last posted course, or when the cache holds another course. For example,
                    // with an equal id and equal versions but a cached courseId of a different
                    // course, it still counts as changed.
                    val isCourseChanged =
                        course.courseId != liveCourseChange.value?.courseId || course.learningVersion != liveCourseChange.value?.learningVersion || (course.recordVersion != liveCourseChange.value?.recordVersion || QDataCache.userCourse.courseId != course.courseId)
                    if (isCourseChanged) {
                        liveCourseChange.postValue(course)
                    }
                    // For an unchanged course the cache is replaced only when its chapter file
                    // name differs.
                    if (!isCourseChanged) {
                        if (course.courseChapterFileName != liveCourseChange.value?.courseChapterFileName) {
                            QDataCache.userCourse = course
                        }
                    } else {
                        QDataCache.userCourse = course
                    }
                    // Copied in every case so the cached course keeps the newest indateTime even
                    // when it was not replaced.
                    QDataCache.userCourse.indateTime = course.indateTime
                    liveCurCourse.postValue(course)

                    // Uses the course itself when it is a leaf, else the child leaf whose version
                    // equals learningVersion; no children, no match or a failed cast all fall back
                    // to the course.
                    val defLeaf = try {
                        if (course.isLeaf) course
                        else {
                            course.getChildrenLeaf()!!.first { (it as QuestionVersion).version == course.learningVersion }
                        }
                    } catch (_: Exception) {
                        course
                    }
                    defLeaf.onSelectNode(rootList, result) {
                        liveCourseResult.postValue(rootList)
                    }
                    // The outline course has already been posted, so the UI shows it before this
                    // untagged throw reaches the handler as content plus a message.
                    if (course.isOutline) {
                        throw Exception("该试题课程已下架")
                    }

                    // Records the failing step for the report: 0 means the course log, 1 means the
                    // chapter data.
                    var errorPos = 0
                    try {
                        val myCount = questionDataRepo.getCourseLog()
                        errorPos = 1
                        val chapterData = questionDataRepo.getCourseChapter()
                        // The chapter's question count is copied into the current log before
                        // either is posted.
                        questionDataRepo.curCourseLog()?.questionCount = chapterData.questionCount
                        setLoadState(STATE_CONTENT, true, refresh)
                        setLoadingState(STATE_CONTENT)
                        liveCourseLog.postValue(myCount)
                        liveCourseChapter.postValue(chapterData)
                    } catch (e: Exception) {
                        LogUtils.e("QuestionDataRepo Exception " + e.message)
                        questionDataRepo.postMyException(e, "QuestionDataRepo errorPos=$errorPos")
                        // Network and storage exceptions keep their own message; anything else is
                        // replaced by a generic error string.
                        if (e is HttpException || e is OssException) {
                            throw e
                        } else
                            throw Exception(questionDataRepo.getRString(R.string.get_data_error))
                    }

                    // Update logs and the answer count are optional, so failures here are only
                    // printed and do not change the loading state.
                    try {
                        checkCourseId = course.courseId
                        // The version checked for updates comes from the chosen leaf, defaulting
                        // to 0 when it has none.
                        checkVersion = when (defLeaf) {
                            is UserCourse -> defLeaf.version
                            is QuestionVersion -> defLeaf.version ?: 0
                            else -> 0
                        }
                        val agree = repo.api.getQuestionUpdateContent(checkCourseId, checkVersion)
                            .process() as? List<CourseUpdateLog>
                        if (agree != null && !isEmpty(agree)) {
                            liveCourseUpdateLog.postValue(agree)
                        }

                        val total = repo.api.getAnswerCount(checkCourseId).process() as? Int
                        if (total != null) liveQueNewTag.postValue(total)
                    } catch (ignore: Throwable) {
                        ignore.printStackTrace()
                    }

                    // Agreements are fetched only on a refresh load.
                    if (!refresh) {
                        return@launch
                    }

                    try {
                        val agreement =
                            repo.api.getAllMyNeedSignedAgreements()
                                .process() as? List<AgreementBean.Agreement>
                        if (agreement != null) {
                            agreementArr = agreement
                        }
                    } catch (ignore: Throwable) {
                        ignore.printStackTrace()
                    }
                    return@launch
                }
            }
            // Reached when the result or its course list is empty.
            setLoadingState(STATE_EMPTY)
            setLoadState(STATE_EMPTY, true, refresh, true)
        }
    }

    /**
     * Null ids or versions are sent as empty strings, and the page reloads as a refresh only after
     * the save succeeds.
     */
    fun saveChoseVersion(courseId: String?, version: String?) {
        launch(exceptionProcess()) {
            repo.saveCourseQuestionVersions(
                courseId.orEmpty(),
                version.orEmpty(),
            ).process()
            setLoadState(STATE_LOADING, true, true, true)
            loadData(true)
        }
    }

    override var enableLoadMore: Boolean = false

    /**
     * Does nothing without a current log; the empty handler swallows any failure.
     */
    fun syncCourseLog() {
        launch(exceptionProcess(otherHandle = { })) {
            if (questionDataRepo.curCourseLog() == null) return@launch

            val log = questionDataRepo.ensureCourseLog()
            questionDataRepo.saveUserCourseLog(log)
        }
    }

    /**
     * The local flag is set only after the server call succeeds.
     */
    fun closeAnswer() {
        launch {
            try {
                repo.api.checkUserAnswer(hashMapOf("source" to "2", "isClose" to "1")).process()
                QCache.setCloseAnswerSuc()
            } catch (ignore: Throwable) {
                // failures are silently ignored
            }
        }
    }

    /**
     * Set by loadData from the chosen leaf and used with checkCourseId for the update and
     * answer-count requests.
     */
    var checkVersion = 0

    /**
     * Replaced only when the agreement request returns a list; otherwise the previous value stays.
     */
    var agreementArr = listOf<AgreementBean.Agreement>()

    var checkCourseId = ""

    val liveCourseUpdateLog = MutableLiveData<List<CourseUpdateLog>>()

    val liveQueNewTag = MutableLiveData<Int>()

    /**
     * The server response is not used.
     */
    fun userConfirmCourseUpdate(courseId: String, version: Int, updateVersion: Int) {
        launch {
            repo.api.userConfirmCourseUpdate(
                courseId,
                version,
                updateVersion,
            ).process()
        }
    }
}
