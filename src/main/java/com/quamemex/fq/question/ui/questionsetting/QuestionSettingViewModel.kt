/*
 * Loads the course tree once and runs a question-data repair request, both reporting progress
 * through the base view model's load state. loadData posts the tree to liveCourseResult, and
 * fixData reports its outcome through a callback instead of live data.
 */
package com.quamemex.fq.question.ui.questionsetting

import androidx.lifecycle.MutableLiveData

import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.mvvm.state.STATE_LOADING

class QuestionSettingViewModel(val repo: QuestionSettingRepository) : MViewModel() {

    val liveCourseResult = MutableLiveData<List<TreeNode>?>()

    override fun loadData(refresh: Boolean) {

        // A non-empty cached tree skips the request even on refresh, and only the content state is
        // set again.
        if (isEmpty(liveCourseResult.value)) {
            super.loadData(refresh)
            launch(exceptionProcess()) {
                val req = HashMap<String, Any>()
                req["state"] = 1
                // isNew is boxed as a Short, not an Int, so the request map carries a different
                // numeric type for this key.
                req["isNew"] = 1.toShort()
                req["source"] = 2
                val data = process(repo.getCourses(req))

                // 加载状态: 260 成功, 259 无数据
                if (!isEmpty(data)) {
                    // Content is shown only when both the response and its course list are
                    // non-empty, and what gets posted is rootList rather than courses.
                    if (!isEmpty(data!!.courses)) {
                        setLoadState(STATE_CONTENT, true, refresh)
                        // postValue is used because this runs inside the launched coroutine, and
                        // it can be called from any thread.
                        liveCourseResult.postValue(data.rootList)
                    } else
                        setLoadState(STATE_EMPTY, true, refresh)
                } else
                    setLoadState(STATE_EMPTY, true, refresh)
            }
        } else
            setLoadState(STATE_CONTENT, true, refresh)

    }

    fun fixData(
        courseId: String?,
        version: Int?,
        call: (result: Boolean, msg: String?) -> Unit
    ) {
        // 256 加载中
        setLoadState(STATE_LOADING, true, true, true)
        // Any error ends the loading state and reports failure with its message; a code other
        // than 0 also shows a toast.
        launch(exceptionProcess(otherHandle = {
            if (it.code == 0) {
                setLoadState(STATE_CONTENT, true, true)
                call.invoke(false, it.message)

            } else {
                toast(it.message)
                setLoadState(STATE_CONTENT, true, true)
                call.invoke(false, it.message)
            }
        })) {

            // A null courseId is sent as an empty string, while a null version is passed through
            // unchanged.
            val data = repo.api.questionDataFix(courseId.orEmpty(), version)
            process(data)
            // This is reached only if process returns normally, so the callback gets true with no
            // message.
            setLoadState(STATE_CONTENT, true, true)
            call.invoke(true, null)
        }

    }
}
