/*
 * Backs a live-lesson screen: initParams stores the course, courseware, live state and version,
 * and the loading methods read them to build request parameters, so it must run before them.
 * loadData fetches room info and goods, sets the load state and publishes results through
 * LiveData. getChatRoomInfo then fetches chat-room details for a given room id. Failures become
 * liveException when the screen has nothing to show, otherwise a toast. checkQueNewTag fetches the
 * new-answer count until it reaches zero.
 */
package com.quamemex.fq.learn.ui.livepage

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveChatRoomInfo
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.feature.app.AppApi
import com.welvoria.ll.git.base_logic.utils.OutTimeCall
import com.welvoria.ll.git.base_logic.utils.OutTimeChecker
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class LivePageViewModel(val repo: LivePageRepository) : MViewModel() {

    var courseId: String? = null
    var coursewareId: String? = null
    var version: Int? = null
    /**
     * Sent as the "state" request parameter; stays 1 until initParams replaces it.
     */
    private var liveState: Int = 1
    val liveException = MutableLiveData<String>() //未获取到直播信息

    val liveLiveInfo = MutableLiveData<LiveRoomInfo>()
    val liveChatRoomInfo = MutableLiveData<LiveChatRoomInfo>()
    val liveGoodsInfo = MutableLiveData<GoodSimpleInfo>() //直播商品信息
    /**
     * -1 means not yet checked, so the first checkQueNewTag call always runs; 0 stops later calls.
     */
    var queNewNum = -1
    //最新答案提醒
    val liveQueNewTag = MutableLiveData<Int>()


    fun initParams(
        courseId: String?,
        coursewareId: String?,
        liveState: Int,
        version: Int?
    ) {
        this.courseId = courseId
        this.coursewareId = coursewareId
        this.liveState = liveState
        this.version = version
    }


    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess {
            val exceptionMsg = it.message ?: "获取直播信息出错"
            // With no room info published yet, the error goes to liveException so the screen can
            // show a failure state; otherwise a toast leaves the current content in place.
            if (liveLiveInfo.value == null) {
                liveException.postValue(exceptionMsg)
            } else {
                toast(exceptionMsg)
            }
        }) {
            //获取房间地址信息
            val liveRoomRes = repo.api.getLiveRoomInfo(hashMapOf<String, String>().also {
                // A null courseId or coursewareId is sent as the text "null", since Kotlin's
                // toString on null returns that.
                it["courseId"] = courseId.toString()
                it["coursewareId"] = coursewareId.toString()
                it["state"] = liveState.toString()
            }).process()
            //获取直播商品
            try {
                // Goods are optional: any failure here, including the NullPointerException from a
                // null courseId, is caught so room info still loads.
                val shareGoodInfo = repo.api.getShareGoodInfo(courseId!!).process()
                shareGoodInfo?.let { liveGoodsInfo.postValue(it) }
            } catch (e: Exception) {
                postMyException(e)
            }
            //直播信息获取成功 取消loading
            setLoadState(
                if (liveRoomRes.isEmpty()) STATE_EMPTY else STATE_CONTENT,
                true,
                refresh
            )
            liveRoomRes?.let {
                // The result is stamped with this view model's coursewareId before observers
                // receive it.
                it.coursewareId = coursewareId
                liveLiveInfo.postValue(it)
                if (it.isOpenCourses) {
                    // For open courses the server time is stored first, then a countdown between
                    // openTime and indateTime is registered; confirming its timeout pops back to
                    // the main activity.
                    TimeDiffUtil.setUnixTime(it.unixTime)
                    //注册倒计时离开直播间提示更新
                    OutTimeChecker.countDown(
                        CourseVideoTip::class.java, it.openTime, it.indateTime,
                        object : OutTimeCall {
                            override fun outTimeConfirm() {
                                AppApi.getApi().popUntilMainAct()
                            }
                        })
                }
            }
        }
    }

    //获取直播间信息
    fun getChatRoomInfo(liveRoomId: String?) {
        if (liveRoomId == null) return
        launch(exceptionProcess {
            // An error with code 0 goes to liveException, any other code to a toast.
            if (it.code == 0) {
                liveException.postValue(it.message ?: "获取直播间信息失败!")
            } else {
                toast(it.message ?: "获取直播间信息失败!")
            }
        }) {
            val chatRoomInfo = repo.api.getChatRoomInfo(hashMapOf<String, String>().also {
                it["liveRoomId"] = liveRoomId
                it["coursewareId"] = coursewareId.toString()
                // version is added only when non-null, so the key is otherwise absent.
                version?.let { _ -> it["version"] = version.toString() }
            }).process()
            if (chatRoomInfo == null) {
                throw Exception("获取直播间信息失败!")
            } else {
                liveChatRoomInfo.postValue(chatRoomInfo)
            }
        }
    }

    fun getGiftList(call: (List<PresentBean>) -> Unit) {
        launch {
            // Launched without an exception handler, unlike the other requests here.
            val presentList = repo.api.getAllGiftList().process()
            if (presentList.isEmpty()) {
                toast("礼物列表为空，暂时无法使用此功能")
            } else {
                call(presentList!!)
            }
        }
    }

    fun checkQueNewTag() {
        //没问题了不再判断
        if (queNewNum == 0) return
        launch(exceptionProcess {
        }) {
            //是否有最新答案解答
            queNewNum = repo.api.getAnswerCount(
                courseId.toString(),
                version ?: 0,
                coursewareId
            ).process() ?: 0
            liveQueNewTag.postValue(queNewNum)
        }
    }

}
