/*
 * Drives the learn page. When logged in, it fetches study info and publishes the records through
 * LearnPageFragment's shared LiveData. It then updates the open and paused flags of each locally
 * stored download resource to match the returned courses, and finally fetches the latest course.
 * Other calls load the user's course categories into LearnListFragment's shared LiveData, fetch
 * one course's info through a callback, and report that learning was closed. Logged-out users get
 * the content state and null records, and no request is made.
 */
package com.quamemex.fq.learn.ui.learnpage

import androidx.lifecycle.MutableLiveData

import com.quamemex.fq.learn.ui.learnpage.sub.learnlist.LearnListFragment
import com.quamemex.fq.learn.utils.LCache
import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao
import com.quamemex.fq.main.database.db.AliDownLoadDb
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isLogin
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.utils.cache.AppCache
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_LOADING

class LearnPageViewModel(val repo: LearnPageRepository) : MViewModel() {
    override var enableLoadMore = false

    val liveException = MutableLiveData<String>()

    /**
     * Set only after getStudyInfo succeeds; nothing in this class resets it.
     */
    var loadExecuted = false  // 学习信息是否已加载

    val dao:AliVodDownloadResourceDao by lazy {
        AliDownLoadDb.getInstance().resourceDao()
    }
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)

        if(!isLogin()){
            setLoadState(STATE_CONTENT, true, refresh)
            LearnPageFragment.recordsLiveData.postValue(null)
            return
        }

        // Any failure whose message is not "未开课" is posted to liveException, with a fallback text
        // when the message is null; that one message is dropped without notice.
        launch(
            exceptionProcess(otherHandle = {
                if (it.message != "未开课") {
                    liveException.postValue(it.message.nullSafe("未知错误"))
                }
            })
        ) {
            // The apply block runs only once process returns without throwing, so a failed request
            // never records success in AppCache.
            val data = process(repo.api.getStudyInfo(hashMapOf())).apply {
                AppCache.getStudyInfoSuc()
            }

            loadExecuted = true // 成功执行后标记

            // Computed before the records are posted, it later decides whether the latest-course
            // request is made.
            val empty = data?.results.isEmpty()

            setLoadState(STATE_CONTENT, true, refresh)

            LearnPageFragment.recordsLiveData.postValue(data?.results)

            // These ids are matched against each resource's categoryId. For example, results with
            // courseIds A and B give a resource in category C an isOpenCourse of 0.
            val courseIds = mutableListOf<String>()
            val pauseIds = mutableListOf<String>()
            data?.results?.forEach {
                it.courseId?.let { id -> courseIds.add(id) }
                if (it.isPause()) {
                    it.courseId?.let { id -> pauseIds.add(id) }
                }
            }
            // 同步本地下载记录的开课/暂停状态
            dao.selectAll().forEach {
                // A row is written back only when a flag is missing or differs, so unchanged rows
                // are not updated.
                var needUpdate = false
                val originOpen = if (courseIds.contains(it.categoryId)) 1 else 0
                if (it.isOpenCourse == null || originOpen != it.isOpenCourse) {
                    it.isOpenCourse = originOpen
                    needUpdate = true
                }

                val originPause = pauseIds.contains(it.categoryId)
                if (it.isPauseCourse == null || originPause != it.isPause) {
                    it.isPauseCourse = if (originPause) 1 else 0
                    needUpdate = true
                }
                if (needUpdate) {
                    dao.updateResource(it)
                }
            }

            if (empty) return@launch

            // Failures of the latest-course request are caught and ignored, leaving
            // latestCourseLiveData unchanged.
            try {
                LearnPageFragment.latestCourseLiveData.postValue(process(repo.api.getLatestCourse()))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 加载用户课程分类列表
     */
    fun loadCategoryList() {
        // When logged out, it falls back to loadData, which publishes null records instead of
        // requesting categories.
        if (!isLogin()) {
            loadData(true)
            return
        }
        // The loading state appears only when no categories are held yet, so a reload keeps
        // existing data on screen.
        if (LearnListFragment.liveLearnCategoryList.value.isEmpty()) {
            setLoadState(STATE_LOADING, true, true, true)
        }
        launch {
            val data = process(repo.api.getUserCourseCategory())
            setLoadState(STATE_CONTENT, true, true)
            LearnListFragment.liveLearnCategoryList.postValue(data)
        }
    }

    /**
     * 通过courseId获取课程信息
     * @param courseId 课程ID
     * @param call 回调，请求失败时传null
     */
    fun loadCourseInfo(courseId: String, call: (CourseInfoData?) -> Unit) {
        // The callback gets null when the request fails and exceptionProcess runs otherHandle;
        // otherwise it gets the processed data.
        launch(exceptionProcess(otherHandle = {
            call(null)
        })) {
            val param: HashMap<String, String> = hashMapOf("courseId" to courseId)
            // loginSign comes from the isLogin extension called on the map: "1" or "0".
            param["loginSign"] = if (param.isLogin()) "1" else "0"
            val data = process(repo.api.getCourseInfo(param))
            call(data)
        }
    }

    fun closeLearn() {
        launch {
            // runCatching swallows any failure, so setCloseLearnSuc is recorded only when
            // checkUserLearn succeeds.
            runCatching {
                val params = hashMapOf<String, String>()
                params["source"] = "2"
                params["isClose"] = "1"
                process(repo.api.checkUserLearn(params))
                LCache.setCloseLearnSuc()
            }
        }
    }
}
