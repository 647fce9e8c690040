/*
 * Backs a course video page: it loads a course, decides whether the course exists, and builds the
 * playable chapter and courseware list. It also resolves one courseware into a player source,
 * either a finished local download or an Aliyun VidSts stream, and it saves progress, versions and
 * agreements. loadData is the hub: it posts course info and lists through videoLogic, then either
 * asks for a version check or fetches the update log. The three checks held in linkedTask are
 * dropped when loadData or getCourseUpdateContent finds them unnecessary. courseId, coursewareId,
 * version, isAgreeAgreement and needCreateTree are shared state that later calls read, so courseId
 * must be set before loadData or openPublicCourse, which dereference it with !!.
 */
package com.quamemex.fq.learn.ui.videopage

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.jzvd.JZDataSource
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidSts
import com.quamemex.fq.learn.ui.videopage.task.CheckCourseUpdateTask
import com.quamemex.fq.learn.ui.videopage.task.CheckFindCourseErrTask
import com.quamemex.fq.learn.ui.videopage.task.CheckVersionTask
import com.quamemex.fq.learn.utils.AliDownLoadUtils
import com.quamemex.fq.main.bean.VideoProgressBean
import com.quamemex.fq.main.database.repository.AliDownLoadRepository
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource
import com.quamemex.fq.main.utils.AudioPlayerUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.showLoading
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo
import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.bean.learn.findPlayCourse
import com.welvoria.ll.git.base_logic.bean.learn.findone.VidStsData
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.config.Config
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.obj2MapStr
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.ext.getUserTel
import com.welvoria.ll.git.base_logic.ext.isLogin
import com.welvoria.ll.git.base_logic.feature.app.AppApi
import com.welvoria.ll.git.base_logic.utils.OutTimeCall
import com.welvoria.ll.git.base_logic.utils.OutTimeChecker
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip
import com.welvoria.ll.git.base_logic.utils.task.LinkedTask
import com.welvoria.ll.git.base_logic.video.data.LearnCache
import com.welvoria.ll.git.base_logic.video.data.VideoSingle
import com.welvoria.ll.git.base_logic.video.offline.OfflineData
import com.welvoria.ll.git.mvvm.NetUtils
import java.util.HashMap
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.mvvm.state.STATE_LOADING

class VideoPageViewModel(val repo: VideoPageRepository) : MViewModel() {

    /**
     * Must be non-null before loadData or openPublicCourse run, because both read it with !! and
     * would throw NullPointerException.
     */
    var courseId: String? = null
    var coursewareId: String? = null
    /**
     * When non-null on a video course, loadData compares it with the server version; it is reset
     * to null once the versions match or the course is not a video.
     */
    var version: Int? = null
    /**
     * Works once: agreeAgreement sets it, and the next loadData skips the share-goods fetch,
     * reposts course info, fetches the agreement and then clears it.
     */
    var isAgreeAgreement: Boolean = false
    var findPlayCourseName: String? = null
    var livePlaying: WatListInfo? = null
    var isOpenPublicCourse: Boolean = false
    /**
     * When true, loadData rebuilds the playlist, download states and selected node; reLoad forces
     * it back to true.
     */
    var needCreateTree = true

    /**
     * Passed unchanged to findPlayCourse when choosing which courseware to play.
     */
    var liveJumpType = 0

    val liveGoodsInfo = MutableLiveData<GoodSimpleInfo>()
    val liveAgreement = MutableLiveData<AgreementBean?>()
    val liveJZDataSource = MutableLiveData<JZDataSource?>()
    val liveException = MutableLiveData<String>()

    /**
     * Course info and course lists are posted through this object; while it is null those posts
     * are silently skipped by the safe calls.
     */
    var videoLogic: IVideoLogic? = null

    val needCheckVersion = MutableLiveData<Boolean>()
    val liveCourseUpdate = MutableLiveData<List<CourseUpdateLog>>()
    val liveCourseVersions = MutableLiveData<List<CourseVersionsBean>>()
    val liveExceptionTip = MutableLiveData<String>()

    /** 新题问答标签数量 **/
    var queNewNum = -1

    /** 新题数量 **/
    val liveQueNewTag = MutableLiveData<Int>()

    /**
     * Holds the version, update-log and find-course-error checks; the load methods remove each
     * check whose condition no longer applies.
     */
    val linkedTask by lazy { LinkedTask() }
    val checkVersionTask by lazy { CheckVersionTask() }
    val checkCourseUpdateTask by lazy { CheckCourseUpdateTask() }
    val checkFindCourseErrTask by lazy { CheckFindCourseErrTask() }

    /**
     * Registration order here is the order the checks were added to linkedTask.
     */
    init {
        linkedTask.run {
            addTask(checkVersionTask)
            addTask(checkCourseUpdateTask)
            addTask(checkFindCourseErrTask)
        }
    }

    /**
     * One pass fetches course info, decides whether the course exists, optionally rebuilds the
     * tree, then routes into the agreement, version and open-course timer branches.
     */
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)

        // A failure whose message is exactly "未开课" is swallowed; any other message goes to
        // liveException, with a null message posted as "".
        launch(exceptionProcess {
            if (it.message != "未开课") {
                liveException.postValue(nullSafe(it.message, ""))
            }
        }) {

            //获取课程数据
            val courseInfo = repo.api.getCourseInfo(HashMap<String, String>().apply {
                this["courseId"] = courseId!!
                this["loginSign"] = if (isLogin()) "1" else "0"
            }).process<CourseInfoData>()

            // Because && binds tighter than ||, the course is missing if courseInfo is empty, or
            // if both lists are empty. For example, an empty chapterList with three wateList items
            // still gives true.
            var hasCourse = !(isEmpty(courseInfo) || isEmpty(courseInfo?.chapterList) && isEmpty(courseInfo?.wateList))

            //课程数据为空时，通过课程版本接口判断课程是否存在
            if (!hasCourse && (courseInfo?.isVideo == true) && isLogin()) {
                try {
                    val courseVersions = repo.api.getCoursesVersions(courseId)
                        .process<List<CourseVersionsBean>>()
                    if (!isEmpty(courseVersions)) {
                        hasCourse = true
                    }
                } catch (e: Exception) {
                }
            }

            var shareGoodInfo: GoodSimpleInfo? = null
            if (hasCourse) {
                // Share goods are only fetched on a normal load. A failure is reported through
                // postMyException and the load continues with null goods info.
                if (!isAgreeAgreement) {
                    try {
                        shareGoodInfo =
                            repo.api.getShareGoodInfo(courseId!!).process<GoodSimpleInfo>()
                    } catch (e: Exception) {
                        postMyException(e)
                    }
                }
            }

            // The load state is settled before the tree is built, so the page leaves loading even
            // if later steps post nothing.
            setLoadState(if (hasCourse) STATE_CONTENT else STATE_EMPTY, true, refresh)

            courseInfo?.apply {
                if (hasCourse) {
                    // goodsId is only overwritten when the share info actually carries one.
                    shareGoodInfo?.goodsId?.let { goodsId = it }

                    if (needCreateTree) {

                        val downlist =
                            AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(courseInfo.courseId)

                        var videoProgress: VideoProgressBean? = null
                        // If audio is already playing, its coursewareId is passed as a second
                        // candidate, so findPlayCourse can keep the current track.
                        if (isAudio && AudioPlayerUtils.getInstance().audioIsPlaying()){
                            videoProgress = AudioPlayerUtils.getInstance().videoProgressBean
                        }

                        //找到需要播放的课件
                        val isVideoErr = courseInfo.findPlayCourse(this@VideoPageViewModel.coursewareId,videoProgress?.coursewareId,liveJumpType) { isErr, name,playing ->
                            livePlaying = playing
                            findPlayCourseName = name
                            if(isErr){
                                linkedTask.removeTask(checkFindCourseErrTask)
                            }
                        }

                        //遍历课件，同步下载状态并串联下一个课件
                        var previousItem:WatListInfo? = null
                        // Only WatListInfo nodes are visited; each one copies the open flag and
                        // the download status of the record whose vodId matches its coursewareId,
                        // and is chained to the previous leaf. For leaves A, B, C with a chapter
                        // between A and B, this gives A.next=B and B.next=C, while C.next is left
                        // untouched.
                        allList.forEach { node ->
                            if(node is WatListInfo){
                                node.openCourse = courseInfo.isOpenCourse
                                downlist.find {
                                    (it.vodId == node.coursewareId)
                                }?.apply {
                                    node.downStatus = this.downStatus
                                }
                                previousItem?.next = node
                                previousItem = node
                            }
                        }

                        //设置当前视频集合进度
                        VideoSingle.setVideoProgress(courseInfo,isVideoErr)

                        videoLogic?.liveCourseInfo?.postValue(courseInfo)

                        val courseList = rootList

                        // A node is selected only for a non-public or opened course that is video
                        // or audio and has a found node; in that case the list is posted from the
                        // onSelectNode callback, and otherwise it is posted at once.
                        when {
                            ((!isPublicCourse() || isOpenCourses) && (isVideo || isAudio)) && isVideoErr != null -> isVideoErr.onSelectNode(
                                courseList,
                                courseInfo
                            ) {
                                videoLogic?.liveCourseList?.postValue(courseList)
                            }
                            else -> videoLogic?.liveCourseList?.postValue(courseList)
                        }
                    }

                    // On the agreement path, the course info is posted a second time and the
                    // agreement is fetched; the flag is then cleared so the next load behaves
                    // normally.
                    if (!isAgreeAgreement) {
                        liveGoodsInfo.postValue(shareGoodInfo)
                    } else {
                        videoLogic?.liveCourseInfo?.postValue(courseInfo)

                        getAgreementByCourseId()

                        isAgreeAgreement = false
                    }

                    // A mismatch keeps version and checkVersionTask so the page can ask the user;
                    // a match, or a non-video course, drops the check and loads the update log for
                    // the server's version.
                    if (isVideo && this@VideoPageViewModel.version != null) {
                        if (this@VideoPageViewModel.version != courseInfo.version) {
                            needCheckVersion.postValue(true)
                        } else {
                            linkedTask.removeTask(checkVersionTask)
                            this@VideoPageViewModel.version = null
                            getCourseUpdateContent(courseInfo.version)
                        }
                    } else {
                        linkedTask.removeTask(checkVersionTask)
                        this@VideoPageViewModel.version = null
                        getCourseUpdateContent(courseInfo.version)
                    }

                    // For open courses, the server's unix time is passed on first; the countdown
                    // runs from openTime to indateTime, and confirming the timeout pops back to
                    // the main activity.
                    if(courseInfo.isOpenCourses){
                        TimeDiffUtil.setUnixTime(courseInfo.unixTime)
                        //倒计时，时间到了提示并退出直播页面
                        OutTimeChecker.countDown(
                            CourseVideoTip::class.java,
                            courseInfo.openTime,
                            courseInfo.indateTime,
                            object : OutTimeCall{
                                override fun outTimeConfirm() {
                                    AppApi.getApi().popUntilMainAct()
                                }

                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * 查看新题
     */
    fun checkQueNewTag() {
        // Only 0 stops the call, so the initial -1 still queries. The version comes from the last
        // posted course info, and nothing happens if none has been posted yet.
        if (queNewNum == 0) return
        val courseInfo = videoLogic?.liveCourseInfo?.value ?: return

        val version = courseInfo.version

        launch(exceptionProcess { }) {
            val num = repo.api.getAnswerCount(courseId.toString(), version).process<Int>()
            // A null count becomes 0, which makes later calls return early.
            queNewNum = num ?: 0
            liveQueNewTag.postValue(queNewNum)
        }
    }

    /**
     * Both a failure and an empty log remove checkCourseUpdateTask; a failure also posts null, so
     * observers still get a value.
     */
    fun getCourseUpdateContent(version: Int) {
        launch(exceptionProcess {
            linkedTask.removeTask(checkCourseUpdateTask)
            liveCourseUpdate.postValue(null)
        }) {
            val response = repo.api.getCourseUpdateContent(courseId, version)
            response.process<List<CourseUpdateLog>>().let {
                if (isEmpty(it)) {
                    linkedTask.removeTask(checkCourseUpdateTask)
                }
                liveCourseUpdate.postValue(it)
            }
        }
    }

    /**
     * Sets the one-shot flag read by loadData, then forces a refresh.
     */
    fun agreeAgreement() {
        isAgreeAgreement = true
        loadData(true)
    }

    /**
     * Forces the playlist to be rebuilt on the refresh.
     */
    fun reLoad() {
        needCreateTree = true
        loadData(true)
    }

    /**
     * Always sends version "0". After success, it marks the current course open; if a different
     * non-empty coursewareId was requested, it stores that id and reloads fully, and otherwise it
     * records the click flag and reposts the same course object.
     */
    fun openPublicCourse(clickDown: Boolean, coursewareId : String?) {
        launch {
            repo.api.openPublicCourse(HashMap<String, String>().apply {
                this["courseId"] = courseId!!
                this["version"] = "0"
            }).process()

            val curCourse = videoLogic?.liveCourseInfo?.value

            curCourse?.run {
                isOpenCourse = 1
                VideoSingle.setIsOpenCourse(true)
                if(!isEmpty(coursewareId)&&coursewareId!=liveCoursewareId){
                    this@VideoPageViewModel.coursewareId = coursewareId
                    reLoad()
                }else{
                    this.isClickDown = clickDown
                    this@VideoPageViewModel.isOpenPublicCourse = true
                    videoLogic?.liveCourseInfo?.postValue(curCourse)
                }
            }
        }

    }

    fun getAgreementByCourseId() {
        launch(exceptionProcess { toast(it.message); liveAgreement.postValue(null) }) {
            val agreement = repo.api.getAgreementByCourseId(courseId).process<AgreementBean>()
            liveAgreement.postValue(agreement)
        }
    }

    /**
     * Does nothing when VideoSingle.videoProgress is null, so localFileCall is never called and no
     * source is posted. Inside run, names such as coursewareName resolve on that receiver before
     * this ViewModel.
     */
    fun findOneVideo(localFileCall: (Boolean) -> Unit) {

        VideoSingle.videoProgress?.run {

            // The findOne-tagged error with code 0 and a message goes to liveExceptionTip, and any
            // other error is toasted; a null source is posted in every failure case so the player
            // can reset.
            launch(exceptionProcess { it ->
                if (it.code == 0 && it.tag == "findOne" && !isEmpty(it.message)) {
                    liveExceptionTip.postValue(nullSafe(it.message, ""))
                } else {
                    this@VideoPageViewModel.toast(it.message)
                }
                liveJZDataSource.postValue(null)
            }) {

                var source: JZDataSource? = null

                //当前离线状态
                val isOffLine = !NetUtils.isConn()
                // Offline, only records for this courseware with downStatus 3 are played; if
                // several match, the last one wins and localFileCall(true) fires for each.
                if (isOffLine) {

                    //离线时只能播放已下载完成的课件
                    val name = coursewareName
                    AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(courseId)?.forEach { item ->
                        if (TextUtils.equals(item.vodId, coursewareId) && item.downStatus == 3) {
                            val urlSource = UrlSource()
                            urlSource.setUri(item.filePath)
                            source = JZDataSource(urlSource, name)
                            localFileCall.invoke(true)
                        }
                    }

                } else {

                    // Source 2 and a version that falls back to 0 are sent with the ids.
                    val bean = repo.api.findOneVideo(HashMap<String, Any>().apply {
                        this["coursewareId"] = coursewareId.toString()
                        this["courseId"] = courseId.toString()
                        this["version"] = version ?: 0
                        this["source"] = 2
                    }).process<VideoBean>("findOne")

                    // The response is stored even when null, before the null check throws.
                    VideoSingle.findOneVideo = bean

                    bean ?: run {
                        throw Exception("出错了，请重试！")
                    }

                    val videoId = bean.resouceVO?.videoId

                    if (videoId == null || isEmpty(videoId)) {
                        throw Exception("无效的视频源")
                    }

                    val title: String? = bean.title
                    val downloadItems =
                        AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(courseId)

                    // A finished download is used only if its path contains the current videoId;
                    // otherwise checkCourseOverDue runs, localFileCall(false) fires and the search
                    // continues.
                    downloadItems?.let {
                        for (item: NewAliVodDownloadResource in it) {
                            if (TextUtils.equals(item.vodId, coursewareId)) {
                                if (item.downStatus == 3) {
                                    val playFilePath = item.filePath
                                    if(playFilePath.contains(videoId)){
                                        val urlSource = UrlSource()
                                        urlSource.setUri(item.filePath)
                                        source = JZDataSource(urlSource, title)
                                        localFileCall.invoke(true)
                                        break
                                    }else{
                                        AliDownLoadUtils.checkCourseOverDue(item)
                                        localFileCall.invoke(false)
                                    }
                                }
                            }
                        }
                    }

                    // With no local file, cached STS credentials are reused until Config.AUC_TIME
                    // milliseconds have passed. A cache stamped at t is still used at t+AUC_TIME-1
                    // and refetched at t+AUC_TIME.
                    if(source == null){
                        //缓存的STS凭证过期时重新获取
                        var stsData = LearnCache.cache.vidStsData
                        if (stsData == null || System.currentTimeMillis() - stsData.time >= Config.AUC_TIME) {
                            stsData = repo.api.getStsVideoAuth().process<VidStsData>()
                            stsData?.run {
                                // The timestamp is the local clock at fetch time, so age is
                                // measured from receipt and not from server issue.
                                time = System.currentTimeMillis()
                                LearnCache.cache.saveVidStsData(this)
                            }
                        }

                        val credentials = stsData ?: throw Exception("出错了，请重试！")
                        credentials.run {
                            // The stream source combines the STS credentials with the videoId
                            // found above, and uses cover and title from the same response.
                            val vidSts = VidSts()
                            vidSts.accessKeyId = accessKeyId
                            vidSts.accessKeySecret = accessKeySecret
                            vidSts.securityToken = securityToken
                            vidSts.region = region
                            vidSts.vid = videoId
                            vidSts.coverPath = bean.coverThumbUrl
                            vidSts.title = bean.title
                            source = JZDataSource(vidSts, title)
                        }
                    }
                }

                // Reaching here with no source, for example offline with no finished download,
                // throws, so the handler posts null.
                source ?: run {
                    throw Exception("出错了，请重试！")
                }
                source?.run {
                    // The audio flag comes from the global playing info, not from this
                    // courseware's response.
                    isAudioFile = VideoSingle.playingInfo != null && VideoSingle.playingInfo?.isAudio == true
                }

                liveJZDataSource.postValue(source)
            }
        }
    }


    /**
     * 获取文档
     */
    fun openDoc(course : WatListInfo) {

        // Does nothing when VideoSingle.videoProgress is null. Otherwise it requests the same
        // findOne endpoint and opens the returned resource url in the office file viewer.
        VideoSingle.videoProgress?.run {

            this@VideoPageViewModel.showLoading("请稍后")

            launch(exceptionProcess {
                if (it.code == 0 && it.tag == "findOne" && !isEmpty(it.message)) {
                    liveExceptionTip.postValue(nullSafe(it.message, ""))
                } else {
                    this@VideoPageViewModel.toast(it.message)
                }
            }) {

                val bean = repo.api.findOneVideo(HashMap<String, Any>().apply {
                    this["coursewareId"] = course.coursewareId.toString()
                    this["courseId"] = courseId.toString()
                    this["version"] = version ?: 0
                    this["source"] = 2
                }).process<VideoBean>("findOne")

                if(bean!=null){
                    Router.jumpOfficeFileActivity(courseId,bean.resouceVO?.url,bean.title)
                }else{
                    throw Exception("出错了，请重试！")
                }
            }
        }
    }


    //保存播放进度
    fun saveVideoProgress(vp : VideoProgress) {

        // If saving fails while offline and a phone number is known, the progress is queued as
        // offline data; a successful response is pushed into the app-wide vpLiveData.
        launchGlobal(exceptionProcess {
            if(!NetUtils.isConn() && getUserTel()!=null){//保存离线数据
                OfflineData.impl.addOfflineData(getUserTel()!!,vp)
            }
        }) {
            val response = repo.api.saveVideoProgressNew(vp.obj2MapStr())
            response.process<VideoProgress>()?.let {
                MApp.vm!!.run {
                    vpLiveData.setData(it)
                }
            }
        }

    }

    /**
     * 用户确认课程更新版本
     *
     * @param version:Int,课程记录的版本号
     * @param updateVersion:Int
     */
    fun userConfirmCourseUpdateVersion(version: Int, updateVersion: Int) {
        // Errors are ignored, and the response body is not used.
        launch(exceptionProcess {}) {
            val response = repo.api.userConfirmCourseUpdateVersion(courseId, version, updateVersion)
            response.process<Any>()
        }
    }

    /**
     * 修改课程版本
     *
     * @param version：版本号
     */
    fun courseVersionsSave(version: Int?) {
        // Shows loading first, and reloads on both success and failure, so the page reflects
        // whichever version the server now holds.
        setLoadState(STATE_LOADING, true, true, true)
        launch(exceptionProcess {
            toast(it.message)
            reLoad()
        }) {
            val response = repo.api.courseVersionsSave(courseId, version)
            response.process()
            reLoad()
        }
    }

    /**
     * 获取课程列表版本
     */
    fun getCoursesVersions() {
        // Only non-empty lists are posted; empty results and errors leave liveCourseVersions
        // unchanged.
        launch(exceptionProcess {
        }) {
            val response = repo.api.getCoursesVersions(courseId)
            response.process<List<CourseVersionsBean>>()?.let {
                if (!isEmpty(it)) {
                    liveCourseVersions.postValue(it)
                }
            }
        }
    }
}
