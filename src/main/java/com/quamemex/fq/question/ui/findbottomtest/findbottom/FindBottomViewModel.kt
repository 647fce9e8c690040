/*
 * Loads a summary of the exam held in findBottomExam, sets an empty or content load state from it
 * and posts any non-null result to liveResult. It can also open a public course, which sets a
 * shared flag on FindBottomTestViewModel, and fetch the user's course log through a
 * QuestionDataRepo built on the same api. findBottomExam should be set before loadData or
 * openPublicCourse run.
 */
package com.quamemex.fq.question.ui.findbottomtest.findbottom

import androidx.lifecycle.MutableLiveData

import com.quamemex.fq.question.service.QuestionDataRepo
import com.quamemex.fq.question.service.exception.OssException
import com.quamemex.fq.question.ui.findbottomtest.FindBottomTestViewModel
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.home.FindBottomData
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.findbottom.FindBotExamInfo
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.user
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.mvvm.extras.getRString
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class FindBottomViewModel(val repo: FindBottomRepository) : MViewModel() {

    override var enableLoadMore = false

    /**
     * Created on the first getCourseLog call and shares repo.api, so it uses the same api as the
     * other requests.
     */
    private val questionDataRepo: QuestionDataRepo by lazy {
        QuestionDataRepo(repo.api)
    }
    /**
     * When null, loadData sends an empty exam id and openPublicCourse sends version "0".
     */
    var findBottomExam: FindBottomData.FindBottomExam? = null

    val liveResult = MutableLiveData<FindBotExamInfo>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            val data = repo.api.getExamSimple(findBottomExam?.examId.orEmpty()).process()
            // 259: empty, 260: finished
            setLoadState(if (data.isEmpty()) STATE_EMPTY else STATE_CONTENT, true, refresh)
            // A null result still sets the load state but leaves liveResult holding its previous
            // value.
            data?.run {
                liveResult.postValue(this)
            }
        }
    }

    fun openPublicCourse(courseId: String?, call: (() -> Unit)? = null) {
        launch(exceptionProcess(call != null)) {
            // toString turns a null courseId into the text "null", and a missing exam or version
            // becomes "0".
            repo.api.openPublicCourseTiku(hashMapOf("courseId" to courseId.toString(), "version" to (findBottomExam?.version?:0).toString())).process()
            // Reached only if the request above returned without throwing, so the flag marks a
            // completed open.
            FindBottomTestViewModel.isOpenPublicCourse = true
            call?.invoke()
        }
    }

    fun getCourseLog(call: ((UserCourseLog) -> Unit)? = null) {
        // When user.id is zero or less no request is made and call is never invoked.
        if (user.id > 0) {
            launch(exceptionProcess(call != null)) {
                questionDataRepo.run {
                    try {
                        getCourseLog().run {
                            call?.invoke(this)
                        }
                    } catch (e: Exception) {
                        LogUtils.e("QuestionDataRepo Exception ${e.message}")
                        // Only HTTP and OSS errors are passed through; others become a generic message
                        if (e !is HttpException && e !is OssException) {
                            throw Exception(getRString(R.string.get_data_error))
                        }
                        throw e
                    }
                }
            }
        }
    }
}
