/*
 * Loads the user's course for courseId, works out whether it differs from the last course posted,
 * and updates the shared QDataCache.userCourse before fetching the course log and chapter through
 * QuestionDataRepo. Results reach observers through the LiveData fields, and other load errors
 * arrive as a message in liveException. saveChoseVersion saves a version and then reloads.
 * syncCourseLog uploads the current course log, and closeAnswer reports closing and records
 * success in QCache.
 */
package com.quamemex.fq.question.ui.questionlib_tg

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.question.cache.QCache
import com.quamemex.fq.question.service.QuestionDataRepo
import com.quamemex.fq.question.service.exception.OssException
import com.quamemex.fq.question.service.impl.QDataCache
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil
import com.welvoria.ll.git.mvvm.extras.getRString
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class QuestionLibTgViewModel constructor(val repo: QuestionLibTgRepository) : MViewModel() {

    /**
     * Built from repo.api on first use and then reused by every later load and sync.
     */
    private val questionDataRepo: QuestionDataRepo by lazy { QuestionDataRepo(repo.api) }

    /**
     * -1 nothing、259加载失败，260加载成功
     */
    val loadingState = MutableLiveData<Int>(-1)
    private fun setLoadingState(state: Int) {
        val curState = loadingState.value
        // Posts only when the value differs, so observers are not notified again with the same
        // state.
        if (curState == null || curState != state) loadingState.postValue(state)
    }

    override var enableLoadMore: Boolean = false
    var courseId: String? = null


    val liveCourseChange = MutableLiveData<UserCourse>()
    val liveCourseResult = MutableLiveData<List<TreeNode>>()
    val liveCurCourse = MutableLiveData<UserCourse>()
    val liveCourseChapter = MutableLiveData<CourseChapter>()

    val liveCourseLog = MutableLiveData<UserCourseLog>()

    val liveException = MutableLiveData<String>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        // Errors passed to otherHandle are posted as their message, or a fixed fallback text when
        // the message is null.
        launch(exceptionProcess(otherHandle = {
            liveException.postValue(it.message.nullSafe("未知错误"))

        })) {
            val courseWrapper = repo.getUserCourse(hashMapOf(Pair("courseId", courseId.toString())))
            val userCourse = process(courseWrapper, "getUserCourse")
            // With no course, the state becomes empty and nothing in QDataCache is touched.
            if (userCourse.isEmpty()) {
                setLoadState(STATE_EMPTY, true, isRefresh = refresh)
                return@launch
            }
            userCourse!!.realRecordVersion = userCourse.recordVersion
            userCourse.userId = MainApi.api.getUser().id

            TimeDiffUtil.setUnixTime(userCourse.unixTime)
            // True when the course id differs from the last posted course, when the learning
            // version differs, or when the cached course has another id. On first load
            // liveCourseChange holds no value, so an id like "12" compares against null and counts
            // as a change.
            val changeCourse =
                userCourse.courseId != liveCourseChange.value?.courseId || !(userCourse.learningVersion == liveCourseChange.value?.learningVersion && QDataCache.userCourse.courseId == userCourse.courseId)
            if (changeCourse) liveCourseChange.postValue(userCourse)


            if (changeCourse) {
                QDataCache.userCourse = userCourse
            } else {
                // For the same course, a new chapter file name still replaces the cached course.
                if (userCourse.courseChapterFileName != liveCourseChange.value?.courseChapterFileName) {
                    QDataCache.userCourse = userCourse
                }
            }
            // Runs in both branches, so a kept cached course still gets the latest indateTime.
            QDataCache.userCourse.indateTime = userCourse.indateTime

            // Stays 0 if getCourseLog fails and becomes 1 once it succeeds, so the reported tag
            // shows which fetch failed.
            var errorPos = 0
            try {
                val userCourseLog = questionDataRepo.getCourseLog()
                errorPos = 1
                val courseChapter = questionDataRepo.getCourseChapter()
                // Copies the chapter's question count into the current log, if there is one.
                questionDataRepo.curCourseLog.invoke()?.questionCount = courseChapter.questionCount
                setLoadState(STATE_CONTENT, true, isRefresh = refresh)
                setLoadingState(STATE_CONTENT)
                liveCourseLog.postValue(userCourseLog)
                liveCourseChapter.postValue(courseChapter)
            } catch (ex: java.lang.Exception) {
                LogUtils.e("QuestionDataRepo Exception ${ex.message}")
                questionDataRepo.postMyException(ex, "QuestionDataRepoTg errorPos=$errorPos")
                // HTTP and OSS errors are rethrown as they are. Any other error is replaced by a
                // generic localized message, which liveException then shows.
                if (ex is HttpException || ex is OssException) {
                    throw ex
                } else {
                    throw Exception(questionDataRepo.getRString(R.string.get_data_error))
                }
            }

        }
    }


    /**
     * 选择的菜单的版本号，保存到后台
     */
    fun saveChoseVersion(courseId: String, version: String) {
        launch(exceptionProcess()) {
            process(repo.saveCourseQuestionVersions(courseId, version))
            // Reloads with refresh only after process returns for the save call.
            loadData(true)
        }
    }

    fun syncCourseLog() {
        // The empty handler drops errors that exceptionProcess passes to otherHandle.
        launch(exceptionProcess(otherHandle = { })) {
            // Skips the upload when there is no current log.
            questionDataRepo.curCourseLog.invoke() ?: return@launch
            questionDataRepo.saveUserCourseLog(questionDataRepo.ensureCourseLog())
        }
    }

    fun closeAnswer() {
        launch {
            // failures are silently ignored
            try {
                process(repo.api.checkUserAnswer(hashMapOf(Pair("source", "2"), Pair("isClose", "1"))))
                // Reached only if process returns without throwing, so success is recorded only
                // after the close request goes through.
                QCache.setCloseAnswerSuc()
            } catch (e: Throwable) {
            }
        }
    }


}
