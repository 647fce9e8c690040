/*
 * Fetches find-bottom data for a course, reduces it to one exam per section for display, and
 * writes course parameters to QDataCache. refreshData stores the response in data and then
 * branches. One branch only rebuilds the cache. The other also builds the list, sets the load
 * state and posts to liveResult. isOpenPublicCourse sits in the companion object, so all instances
 * share it.
 */
package com.quamemex.fq.question.ui.findbottomtest

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.question.service.impl.QDataCache
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.home.FindBottomData
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.ext.getUser
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class FindBottomTestViewModel(val repo: FindBottomTestRepository) : MViewModel() {
    companion object {
        var isOpenPublicCourse = false
    }

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        refreshData(false)
    }

    /**
     * Sent as the request key, with null sent as an empty string, so set it before loading.
     */
    var courseId: String? = null
    val liveResult = MutableLiveData<List<FindBottomData.FindBottomExam>>()

    var data: FindBottomData? = null

    fun refreshData(onlyUpdateData: Boolean) {
        launch(exceptionProcess()) {
            val resp = repo.api.getFindBottomData(courseId.orEmpty())
            data = resp.process()
            // Update-only mode refreshes just the flag and the cache, leaving the list and load
            // state untouched.
            if (onlyUpdateData) {
                data?.let { data ->
                    isOpenPublicCourse = data.isOpenPublicCourse
                    buildQueParams()
                }
            } else {
                val result = mutableListOf<FindBottomData.FindBottomExam>()
                data?.let { data ->
                    data.examList?.also { list ->
                        if (!list.isEmpty()) {
                            // With several exams the first valid one wins, falling back to index
                            // 0; e.g. [invalid, valid] picks index 1.
                            var item = if (list.size > 1) {
                                list.firstOrNull { it.isValid() } ?: list[0]
                            } else {
                                list[0]
                            }
                            // The top-level exam always gets a fixed chapter label, and "default"
                            // as its id when it has none.
                            item.chapterName = "习题"
                            if (item.chapterId.isEmpty()) {
                                item.chapterId = "default"
                            }
                            result.add(item)
                        }
                    }
                    data.chapters?.forEach {
                        it.examList?.also { list ->
                            if (!list.isEmpty()) {
                                var item = if (list.size > 1) {
                                    list.firstOrNull { it.isValid() } ?: list[0]
                                } else {
                                    list[0]
                                }
                                // A chapter's exam keeps its own name and id when set and
                                // otherwise inherits the enclosing chapter's, mutating the item in
                                // place.
                                if (item.chapterName.isEmpty()) {
                                    item.chapterName = it.chapterName
                                }
                                if (item.chapterId.isEmpty()) {
                                    item.chapterId = it.chapterId
                                }
                                result.add(item)
                            }
                        }
                    }
                    isOpenPublicCourse = data.isOpenPublicCourse
                    buildQueParams()
                }
                // 259 for an empty result, 260 when there is content
                setLoadState(
                    if (result.isEmpty()) {
                        STATE_EMPTY
                    } else {
                        STATE_CONTENT
                    },
                    true,
                    true
                )
                // postValue hands the list to observers on the main thread, whichever thread this
                // runs on.
                liveResult.postValue(result)
            }
        }
    }

    fun buildQueParams() {
        // Replaces the cached UserCourse on each call. When data is null, only userId is set.
        QDataCache.userCourse = UserCourse().run {
            userId = getUser().id
            data?.apply {
                this@run.courseId = this.courseId ?: ""
                this@run.courseName = this.courseName ?: ""
                // Concatenates version and updateVersion through string templates, so a null value
                // appears as the text null.
                this@run.courseChapterFileName = "${"menu_"}${this.version}${this.updateVersion}"
                this@run.version = this.version ?: 0
                this@run.learningVersion = this.learningVersion ?: 0
                this@run.recordVersion = this.recordVersion ?: 0
                this@run.realRecordVersion = this.recordVersion ?: 0
                this@run.openTime = this.openTime
                this@run.indateTime = this.indateTime
                // Falls back to 1, whereas the other numeric fields fall back to 0.
                this@run.courseOnline = this.courseOnline ?: 1
            }
            this
        }
    }
}
