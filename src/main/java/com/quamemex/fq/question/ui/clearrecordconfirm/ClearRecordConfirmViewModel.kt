/*
 * Loads a user's record for one course and then clears it, with `type` choosing between practice
 * records (1) and learning records (anything else). `loadData` fetches the data for the chosen
 * type. For practice records it turns each returned course version into a `UserCourse`, sets it
 * into `QDataCache` and asks `QuestionDataRepo` for that version's log. Results go to
 * `liveResultTiku` or `liveResultLearn`, and errors go to the load state or `liveException`.
 * `cleanRecord` reuses `courseId`, `type` and the loaded practice logs, so it relies on `loadData`
 * having finished.
 */
package com.quamemex.fq.question.ui.clearrecordconfirm

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.question.service.QuestionDataRepo
import com.quamemex.fq.question.service.exception.OssException
import com.quamemex.fq.question.service.impl.QDataCache
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanQueRecordCourseVersion
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanQueRecordReq
import com.welvoria.ll.git.base_logic.bean.question.clear.ClearRecordCourseVersionLearn
import com.welvoria.ll.git.base_logic.ext.getUser
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.showLoading
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.mvvm.NetUtils
import com.welvoria.ll.git.mvvm.extras.getRString
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.welvoria.ll.git.mvvm.state.STATE_NO_NETWORK

class ClearRecordConfirmViewModel(val repo: ClearRecordConfirmRepository) : MViewModel() {

    /**
     * Built on first use from the same api as `repo`, so both share one client.
     */
    private val questionDataRepo: QuestionDataRepo by lazy {
        QuestionDataRepo(repo.api)
    }

    /**
     * Must be set before `cleanRecord`, which force-unwraps it and throws on null.
     */
    var courseId: String? = null

    /**
     * Only the value 1 takes the practice branch; every other value takes the learning branch.
     */
    var type = 1

    //类型 1:刷题 2:学习
    val liveResultTiku = MutableLiveData<List<UserCourseLog>>()
    val liveResultLearn = MutableLiveData<ClearRecordCourseVersionLearn>()

    /**
     * Passed to `process` on both fetch calls so the error handler can tell their failures apart
     * from other errors.
     */
    private val getCoursesTag = "getCoursesTag"

    val liveException = MutableLiveData<String>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        // Tagged fetch failures switch the page to error or no-network depending on connectivity;
        // any other failure posts its message, or a fallback text when the message is null.
        launch(exceptionProcess {
            if (getCoursesTag == it.tag) {
                setLoadState(if (NetUtils.isConn()) STATE_ERROR else STATE_NO_NETWORK, true, refresh)
            } else {
                liveException.postValue(it.message.nullSafe("未知错误"))
            }
        }) {
            if (type == 1) {
                val acvRecordList =
                    repo.api.listSubmitCourseVersionRecord(courseId).process(getCoursesTag)
                if (acvRecordList.isEmpty()) {
                    throw Exception("未获取到课程信息")
                }
                val userCourseList = arrayListOf<UserCourse>()
                for (acvRecord in acvRecordList.orEmpty()) {
                    userCourseList += UserCourse().apply {
                        // Missing fields fall back: user id to the logged-in user, record version
                        // to -1, learning version to 1.
                        userId = acvRecord.userId?.toInt() ?: getUser().id
                        courseId = acvRecord.courseId ?: courseId
                        courseName = acvRecord.courseName.nullSafe()
                        versionName = acvRecord.versionName
                        recordVersion = acvRecord.recordVersion?.toInt() ?: -1
                        realRecordVersion = acvRecord.recordVersion ?: -1
                        learningVersion = acvRecord.courseVersion?.toInt() ?: 1
                    }
                }
                val data = arrayListOf<UserCourseLog>()
                userCourseList.forEach {
                    // Courses are handled one at a time, and each replaces the shared cached
                    // course before its log is fetched. After the loop the cache holds the last
                    // course.
                    QDataCache.userCourse = it
                    with(questionDataRepo) {
                        try {
                            val courseLog = getCourseLog()
                            courseLog.versionName = it.versionName
                            courseLog.courseVersion = it.learningVersion
                            data += courseLog
                        } catch (e: Exception) {
                            LogUtils.e("QuestionDataRepo Exception ${e.message}")
                            postMyException(e, "QuestionDataRepo errorPos=getCourseLog")
                            // Errors other than network/OSS ones are reported with a generic message
                            if (e !is HttpException && e !is OssException) {
                                // Errors that are neither HTTP nor OSS errors are replaced by a
                                // localized generic message.
                                throw Exception(getRString(R.string.get_data_error))
                            }
                            throw e
                        }
                    }
                }
                setLoadState(STATE_CONTENT, true, refresh)
                liveResultTiku.postValue(data)
            } else {
                val response = repo.api.getUserLearnedCourseDetail(courseId).process(getCoursesTag)
                // A null response or an empty version list is treated as a failure, just like an
                // empty practice list.
                if (response.isEmpty() || response?.userCourseVersions.isEmpty()) {
                    throw Exception("未获取到课程信息")
                }
                setLoadState(STATE_CONTENT, true, refresh)
                response?.also {
                    liveResultLearn.postValue(it)
                }
            }
        }
    }

    /**
     * `sucCall` runs only if the clear request returns without throwing. The loading text is shown
     * before the coroutine starts.
     */
    fun cleanRecord(remark: String, sucCall: () -> Unit) {
        showLoading("正在清空记录", false)
        launch {
            if (type == 1) {
                val cleanRecordList = arrayListOf<CleanQueRecordCourseVersion>()
                // If `loadData` has not posted a practice list yet, the value is null and an empty
                // version list is sent.
                liveResultTiku.value?.forEach {
                    cleanRecordList += CleanQueRecordCourseVersion(
                        it.courseVersion,
                        it.achievement,
                        it.correctRate,
                        it.answerTimes
                    )
                }
                val request = CleanQueRecordReq(courseId!!, remark, cleanRecordList)
                repo.api.cleanUserTestRecord(request).process()
            } else {
                repo.api.cleanUserLearnRecord(courseId!!, remark).process()
            }
            sucCall()
        }
    }
}
