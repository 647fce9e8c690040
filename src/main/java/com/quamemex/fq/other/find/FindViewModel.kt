package com.quamemex.fq.other.find

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.bean.InformationBean
import com.quamemex.fq.main.bean.UpdateApkBean
import com.quamemex.fq.main.database.table.MsgVo
import com.quamemex.fq.main.app.AppUtils
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean
import com.welvoria.ll.git.base_logic.bean.home.GoodsCategoriesKt
import com.welvoria.ll.git.base_logic.bean.home.HomeBannerBean
import com.welvoria.ll.git.base_logic.bean.home.HomeGoodsCourse
import com.welvoria.ll.git.base_logic.bean.home.HomePublicCourse
import com.welvoria.ll.git.base_logic.bean.home.SystemNotice
import com.welvoria.ll.git.base_logic.bean.home.TikuListBean
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT

/**
 * The discover tab: the sections of one refresh come together in [liveResult], the paged hot
 * courses in [liveHotCourses]; the message badge adds the chat messages not yet read (local) to
 * the unread counts of the server's message groups.
 */
class FindViewModel(val repo: FindRepository) : MViewModel() {

    companion object {
        /** Teachers already fetched, by user id (shared with the placement-test list). */
        val teacherInfoMap = HashMap<String, TeacherIntroduceBean>()
    }

    class FindResult(
        val refresh: Boolean,
        val banner: List<HomeBannerBean>?,
        val categories: List<GoodsCategoriesKt>?,
        val systemMessage: List<SystemNotice>?,
        val liveCourses: List<LiveCouse>?,
        val newCourses: List<HomeGoodsCourse>?,
        val tikuList: MutableList<TikuListBean>?,
        val publicCourses: List<HomePublicCourse>?,
    )

    class HotCourses(val hotCourses: List<HomeGoodsCourse>?)

    val liveResult = MutableLiveData<FindResult>()
    val liveHotCourses = MutableLiveData<HotCourses>()
    val liveUpdateApp = MutableLiveData<UpdateApkBean>()

    /** Unread chat messages plus the server's unread notices. */
    val unReadMsgNum = MediatorLiveData<Int>()
    private var localUnread = 0
    private var remoteUnread = 0
    private var unreadSource: LiveData<List<MsgVo>>? = null

    /** True once the first refresh has shown the list. */
    var isShowContent = false
        private set

    val unReadNumFmt: String
        get() {
            val n = unReadMsgNum.value ?: 0
            return if (n <= 0) "" else if (n > 99) "99+" else n.toString()
        }

    private var hotPage = 1

    init {
        addSource()
    }

    /** Follows the unread chat messages of the user now logged in (none when logged out). */
    fun addSource() {
        unreadSource?.let { unReadMsgNum.removeSource(it) }
        unreadSource = null
        localUnread = 0
        if (!AppUtils.isLogin()) {
            remoteUnread = 0
            unReadMsgNum.value = 0
            return
        }
        val source = repo.msgDao.loadUnreadMsgs(AppUtils.getUserInfoBean().ext.userId)
        unreadSource = source
        unReadMsgNum.addSource(source) {
            localUnread = it?.size ?: 0
            unReadMsgNum.value = localUnread + remoteUnread
        }
    }

    fun getMyInformation() {
        if (!AppUtils.isLogin()) return
        launch(null) {
            val info: InformationBean? = tryTask { repo.api.getMyInformation().process() }
            info?.let {
                remoteUnread = listOfNotNull(it.one, it.two, it.three, it.four, it.five).sumOf { m -> m.noReadCount }
                unReadMsgNum.postValue(localUnread + remoteUnread)
            }
        }
    }

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        if (!refresh) {
            loadHotCourses(false)
            return
        }
        launch(exceptionProcess()) {
            val api = repo.api
            val result = FindResult(
                true,
                tryTask { api.getHomeBanner().process() },
                tryTask { api.getHomeGoodsCategory().process() },
                tryTask { api.getHomeSystemMessage().process()?.results },
                tryTask { api.getHomeLiveCourse().process() },
                tryTask { api.getNewCourseRecommend(1).process()?.results },
                tryTask { api.getHomeTikuList().process() }?.toMutableList(),
                tryTask { api.getOpenCourseRecommend().process()?.results },
            )
            isShowContent = true
            setLoadState(STATE_CONTENT, false, true)
            liveResult.postValue(result)
            loadHotCourses(true)
        }
    }

    private fun loadHotCourses(refresh: Boolean) {
        if (refresh) hotPage = 1
        launch(exceptionProcess()) {
            val page = repo.api.getNewCourseRecommend(2, hotPage, 10).process()
            val list = page?.results
            hotPage++
            setLoadState(STATE_CONTENT, list.isNullOrEmpty() || (page?.totalPages ?: 0) < hotPage, refresh)
            liveHotCourses.postValue(HotCourses(list))
        }
    }

    /** Reloads the recent live courses for the live card. */
    fun updateRecentLive(call: (List<LiveCouse>?) -> Unit) {
        launch(null) {
            val list = tryTask { repo.api.getHomeLiveCourse().process() }
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { call(list) }
        }
    }
}
