/*
 * Loads the question list for one course in pages and publishes the first page to firstAsks and
 * later pages to nextPageAsks. initCourseId must run first, because both fetch methods return
 * without a request while courseId is empty. seeNow and sortByTime change the filter and reload at
 * once. changeLastId stores the id of the last item received, and createMap sends it as the "id"
 * cursor on later requests. fetchNewData clears that cursor before each first-page load.
 */
package com.quamemex.fq.main.video.viewmodel

import androidx.lifecycle.MutableLiveData

import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.base.BaseListResponse
import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.model.SuspendModel
import com.quamemex.fq.main.utils.VideoPlayerUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.video.data.VideoSingle

class CourseAskListViewModel : BaseSuspendViewModel() {
    private val model = SuspendModel()
    val firstAsks = MutableLiveData<BaseListResponse<AskBean>>()
    val nextPageAsks = MutableLiveData<BaseListResponse<AskBean>>()

    private var courseId = ""
    private var courseWareId = ""
    private var version = 0
    private var seeNow = false

    // Sort order sent as the "desc" request parameter
    private var desc = 1
    private var lastId = 0

    /**
     * Stores the course id and version that createMap puts into every request.
     */
    fun initCourseId(id: String, ver: Int) {
        this.courseId = id
        this.version = ver
    }

    /**
     * A null or empty list leaves lastId as it was, so an empty page does not lose the cursor; for
     * ids [5, 9, 12] lastId becomes 12.
     */
    fun changeLastId(asks: List<AskBean>?) {
        if (asks.isNullOrEmpty()) {
            return
        }
        lastId = asks.last().id
    }

    fun seeNow(yes: Boolean) {
        seeNow = yes
        fetchNewData()
    }

    /**
     * true sends desc 2 and false sends desc 1, then the list reloads without a cursor.
     */
    fun sortByTime(yes: Boolean) {
        desc = if (yes) {
            2
        } else {
            1
        }
        fetchNewData()
    }

    private fun createMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["page"] = currentPage.toString()
        map["size"] = "10"
        map["type"] = "2"
        map["desc"] = desc.toString()
        map["courseId"] = courseId
        map["version"] = version.toString()

        // Zero means there is no cursor yet, so the first page after a reload leaves out "id".
        if (lastId != 0) {
            map["id"] = lastId.toString()
        }

        // courseWareId is read from whichever player's progress MApp.useNewLearn selects. If that
        // progress or its coursewareId is null, the value stored earlier stays and is still sent.
        if (seeNow) {

            if (MApp.useNewLearn) {
                VideoSingle.videoProgress?.run {
                    this.coursewareId?.let { courseWareId = it }
                }
            } else {
                VideoPlayerUtils.getInstance().videoProgressBean?.run {
                    this.coursewareId?.let { courseWareId = it }
                }
            }

            if (courseWareId.isNotEmpty()) {
                map["coursewareId"] = courseWareId
            }
        }
        return map
    }

    override fun fetchNewData() {
        super.fetchNewData()
        // Reset before the request so that a new first page is queried from the start.
        lastId = 0
        if (!AppUtils.isLogin()) {
            // Without a login an empty response is published and no request is made.
            firstAsks.value = BaseListResponse()
            return
        }
        if (courseId.isEmpty()) {
            return
        }
        loadMainData(firstAsks) {
            model.getQuestions(createMap())
        }
    }

    override fun fetchNextPageData() {
        super.fetchNextPageData()
        if (!AppUtils.isLogin()) {
            firstAsks.value = BaseListResponse()
            return
        }
        if (courseId.isEmpty()) {
            return
        }
        loadMainData(nextPageAsks) {
            model.getQuestions(createMap())
        }
    }
}
