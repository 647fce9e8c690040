/*
 * Manages live-replay playback: it prepares the playlist, fetches the video detail, picks the part
 * to resume and builds a player data source from either a downloaded local file or online
 * credentials. State shared with the screen lives in the LiveRePlaySingle and VideoSingle
 * singletons plus the LiveData fields here. initData must return true first, because findOneVideo
 * throws when LiveRePlaySingle.course or courseInfo is missing. findOneVideo then fetches goods
 * and room info, marks the parts, posts them through replayLogic and hands the chosen part to
 * setPlayPart, which posts the result to liveJZDataSource. Progress saving and the
 * unanswered-question count run as separate requests.
 */
package com.quamemex.fq.learn.ui.livereplay

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.jzvd.JZDataSource
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidSts
import com.quamemex.fq.MainServiceHold
import com.quamemex.fq.learn.utils.AliDownLoadUtils
import com.quamemex.fq.main.database.repository.AliDownLoadRepository
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource
import com.quamemex.fq.main.utils.VideoPlayerUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo
import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.bean.learn.findone.VidStsData
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo
import com.welvoria.ll.git.base_logic.config.Config
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.obj2MapStr
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.ext.userTel
import com.welvoria.ll.git.base_logic.feature.app.AppApi
import com.welvoria.ll.git.base_logic.utils.OutTimeCall
import com.welvoria.ll.git.base_logic.utils.OutTimeChecker
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip
import com.welvoria.ll.git.base_logic.video.data.LearnCache
import com.welvoria.ll.git.base_logic.video.data.VideoSingle
import com.welvoria.ll.git.base_logic.video.live.LiveRePlaySingle
import com.welvoria.ll.git.base_logic.video.offline.OfflineData
import com.welvoria.ll.git.mvvm.NetUtils
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class LiveRePlayViewModel(val repo: LiveRePlayRepository) : MViewModel() {

    /**
     * When null, findOneVideo still picks a part but skips publishing the selected index and the
     * parts list.
     */
    var replayLogic: ILiveRePlayLogic? = null
    val liveGoodsInfo = MutableLiveData<GoodSimpleInfo>()
    val liveRoomInfo = MutableLiveData<LiveRoomInfo>()
    val liveJZDataSource = MutableLiveData<JZDataSource?>()
    val liveExceptionTip = MutableLiveData<String>()

    /**
     * Holds the coursewareIds whose room info has been fetched and posted. A failed or null
     * response is not added, so the next findOneVideo call retries it.
     */
    private val hashSetRoomInfo = hashSetOf<String>()

    //问题数量
    var queNewNum: Int = -1
    /**
     * queNewNum starts at -1 to mean "not fetched yet"; checkQueNewTag stops querying only once it
     * holds 0.
     */
    val liveQueNewTag = MutableLiveData<Int>()

    /**
     * Used by setPlayPart. Posting null after the toast tells observers that no playable source
     * was produced.
     */
    val exceptionHandler = exceptionProcess {
        toast(it.message)
        liveJZDataSource.postValue(null)
    }

    /**
     * Invoked only for a part that has already been downloaded: true when a local file matching
     * the part's vid was found, false when the download lacks it and playback falls back to
     * online.
     */
    var localFileCall: ((isLocalFileParseError: Boolean) -> Unit)? = null
    /**
     * Returns false when either singleton is missing. It walks allList and keeps only WatListInfo
     * playback entries. Each one gets the course's open flag and its download status, matched on
     * vodId == coursewareId. Each is also linked from the previous kept entry, so playbacks A, B,
     * C give A.next = B and B.next = C.
     */
    fun initData(): Boolean {
        val liveData = LiveRePlaySingle.course
        val courseInfo = LiveRePlaySingle.courseInfo
        if (liveData == null || courseInfo == null) return false

        val allList = courseInfo.allList

        var preData: WatListInfo? = null
        val downLoadItems =
            AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(courseInfo.courseId)
        allList.forEach {
            if (it is WatListInfo && it.liveIsPlayBack()) {
                it.openCourse = courseInfo.isOpenCourse

                val find = downLoadItems.find { d -> d.vodId == it.coursewareId }
                if (find != null) it.downStatus = find.downStatus

                preData?.next = it
                // Replaces the singleton with the list's own instance for the same coursewareId,
                // so the playing item carries the next link and download status set above.
                if (liveData.coursewareId != null && it.coursewareId == liveData.coursewareId) {
                    LiveRePlaySingle.course = it
                }
                preData = it
            }
        }

        // Runs after the loop so the progress lands on the replaced list instance rather than the
        // original object.
        VideoSingle.setVideoProgress(courseInfo, LiveRePlaySingle.course)

        return true
    }

    /**
     * A normal load always behaves like a click, resuming from the server's last watch position.
     */
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        findOneVideo(true)
    }

    /**
     * isClick true resumes at the server's seeTime; false restarts from the first part. playTime,
     * when given, overrides the start time but not which part is selected.
     */
    fun findOneVideo(isClick: Boolean, playTime: Int? = null) {
        launch(exceptionProcess {
            // Errors tagged "findOne" with code 0 and a message are shown as an in-page tip
            // instead of a toast. Every failure posts a null source.
            if (it.code == 0 && it.tag == "findOne" && !isEmpty(it.message)) {
                liveExceptionTip.postValue(it.message.nullSafe(""))
            } else {
                toast(it.message)
            }
            liveJZDataSource.postValue(null)
        }) {
            val course = LiveRePlaySingle.course
            val courseInfo = LiveRePlaySingle.courseInfo
            if (course == null || courseInfo == null)
                throw Exception("参数为空，请退出重试！")

            VideoSingle.setPlayingData(course)

            val map = hashMapOf<String, Any>()
            map["coursewareId"] = course.coursewareId.toString()
            map["courseId"] = course.courseId.toString()
            map["version"] = courseInfo.version
            map["source"] = 2

            // The result is stored before the null check, so a failed lookup also clears any
            // previous bean.
            val bean = repo.api.findOneVideo(map).process("findOne") as VideoBean?
            VideoSingle.findOneVideo = bean
            if (bean == null) throw Exception("出错了，请重试！")

            if (courseInfo.isOpenCourses) {
                MainServiceHold.ms?.checkUserLearn(false)
            }

            // Goods info is requested only while none is held yet. Its failure is reported but
            // does not stop playback setup.
            if (liveGoodsInfo.value == null) {
                try {
                    val courseId = course.courseId.toString()
                    val info = repo.api.getShareGoodInfo(courseId).process() as? GoodSimpleInfo
                    if (info != null) {
                        liveGoodsInfo.postValue(info)
                    }
                } catch (e: Exception) {
                    postMyException(e)
                }
            }

            if (!hashSetRoomInfo.contains(course.coursewareId.toString())) {
                try {
                    val roomParams = hashMapOf<String, String>()
                    roomParams["courseId"] = course.courseId.toString()
                    roomParams["coursewareId"] = course.coursewareId.toString()
                    roomParams["state"] = "3"
                    val roomInfo = repo.api.getLiveRoomInfo(roomParams).process() as? LiveRoomInfo
                    if (roomInfo != null) {
                        hashSetRoomInfo.add(course.coursewareId.toString())
                        liveRoomInfo.postValue(roomInfo)

                        // For open courses, local time is synced to the server's unixTime and a
                        // countdown starts between openTime and indateTime. On expiry it pops back
                        // to the main activity.
                        if (roomInfo.isOpenCourses) {
                            TimeDiffUtil.setUnixTime(roomInfo.unixTime)
                            OutTimeChecker.countDown(CourseVideoTip::class.java,
                                roomInfo.openTime,
                                roomInfo.indateTime,
                                object : OutTimeCall {
                                    override fun outTimeConfirm() {
                                        AppApi.getApi().popUntilMainAct()
                                    }
                                })
                        }
                    }
                } catch (e: Exception) {
                    postMyException(e)
                }
            }

            val parts = bean.parts
            val loadState = if (isEmpty(parts)) STATE_EMPTY else STATE_CONTENT
            setLoadState(loadState, true, true)

            if (!isEmpty(parts)) {
                var haveFind = false
                var findIndex = -1
                var select = 0
                // With isClick, only parts whose resourceId equals seeResourceId are candidates,
                // and findIndex keeps the first one. A candidate is selected when its start..end
                // range contains seeTime, with 0 treated as 1. The last match wins, so on a shared
                // boundary the later part is chosen.
                for (index in parts!!.indices) {
                    if (isClick) {
                        val info = parts[index]
                        if (TextUtils.equals(bean.seeResourceId, info.resourceId)) {
                            if (findIndex == -1) {
                                findIndex = index
                            }
                            val start = info.start
                            val end = info.end
                            var seeTime = if (bean.seeTime == 0L) 1L else bean.seeTime
                            if (seeTime in start..end) {
                                // At the end of the last part, playback wraps to the beginning.
                                // Example: last part 100..200 with seeTime 199, and ++seeTime
                                // makes 200 == end. bean.seeTime becomes parts[0].start and select
                                // becomes 0. The increment only touches the local copy.
                                if (index == parts.size - 1 && (seeTime == end || ++seeTime == end)) {
                                    bean.seeTime = parts[0].start
                                    select = 0
                                } else {
                                    select = index
                                }
                                haveFind = true
                            }
                        }
                    } else {
                        // Without a click, every pass resets seeTime to the first part's start,
                        // and select stays 0.
                        bean.seeTime = parts[0].start
                    }

                    // index and partsSize are written on every part regardless of which branch
                    // ran.
                    parts[index].index = index
                    parts[index].partsSize = parts.size
                    // With subtitles on, each part also takes its resource name as title. Its
                    // nextTitle is the name of the first later part with a different resourceId;
                    // if every later part shares the resource, nextTitle is left unchanged.
                    if (VideoPlayerUtils.getInstance().showSubTitle()) {
                        val find =
                            bean.resourceList?.find { parts[index].resourceId == it.resourceId }
                        if (find != null) {
                            parts[index].apply {
                                title = find.resourceName
                                maxSeeTime = find.maxSeeTime
                            }
                        }
                        val nIndex = index + 1
                        if (nIndex < parts.size) {
                            for (n in nIndex until parts.size) {
                                if (!TextUtils.equals(parts[n].resourceId, parts[index].resourceId)) {
                                    val nextBean = bean.resourceList?.find { parts[n].resourceId == it.resourceId }
                                    if (nextBean != null) {
                                        parts[index].nextTitle = nextBean.resourceName
                                    }
                                    break
                                }
                            }
                        }
                    } else {
                        val find =
                            bean.resourceList?.find { parts[index].resourceId == it.resourceId }
                        if (find != null) {
                            parts[index].maxSeeTime = find.maxSeeTime
                        }
                    }
                    // downloaded is decided per part from that part's own coursewareId,
                    // independent of the course-level status set in initData.
                    val found =
                        AliDownLoadRepository.getInstance().getDownLoadItemById(parts[index].coursewareId)
                    parts[index].downloaded = found != null && found.isDownLoad()
                }
                // The resource matched but no range held seeTime, so playback starts at the first
                // matching part. Example: seeTime 500 past every matching range gives
                // parts[findIndex].start. In every other case the loop's select is used, which is
                // 0 when nothing matched.
                if (isClick && !haveFind && findIndex >= 0) {
                    bean.seeTime = parts[findIndex].start
                } else {
                    findIndex = select
                }

                parts[findIndex].select = true
                replayLogic?.selectIndex = findIndex
                replayLogic?.liveParts?.postValue(parts)

                // Applied after selection, so an explicit time cannot change which part is marked
                // selected.
                if (playTime != null) {
                    bean.seeTime = playTime.toLong()
                }
                VideoSingle.findOneVideo = bean
                setPlayPart(parts[findIndex])
            }
        }
    }

    /**
     * partPlaying is set synchronously, before the coroutine starts, so it changes even if
     * building the source later fails.
     */
    fun setPlayPart(part: VideoBean.Parts) {
        LiveRePlaySingle.partPlaying = part
        var jzDataSource: JZDataSource? = null
        val title = VideoSingle.videoBean?.title ?: "直播回放"

        launch(exceptionHandler) {

            // A part without a vid fails through exceptionHandler and posts null.
            val mVid = part.vid ?: throw Exception("无效的视频源")

            val downLoadItem: NewAliVodDownloadResource? =
                AliDownLoadRepository.getInstance().getDownLoadItemById(part.coursewareId)
            // A finished download whose vidList holds an entry containing the vid plays that entry
            // as a URL source. Otherwise the download's expiry is checked and the code falls
            // through to the online path.
            if (downLoadItem != null && downLoadItem.isDownLoad()) {
                val vidList = downLoadItem.vidList
                val find = vidList?.find { it.contains(mVid) }
                if (isEmpty(find)) {
                    AliDownLoadUtils.checkCourseOverDue(downLoadItem)
                    localFileCall?.invoke(false)
                } else {
                    val source = UrlSource()
                    source.uri = find
                    jzDataSource = JZDataSource(source, title)
                    localFileCall?.invoke(true)
                }
            }

            // Cached STS credentials are reused until Config.AUC_TIME milliseconds have passed
            // since their fetch time. Fresh ones are stamped with the current time and saved
            // before use.
            if (jzDataSource == null) {
                // reuse cached STS credentials while still valid
                var stsData = LearnCache.cache.vidStsData
                if (stsData == null || System.currentTimeMillis() - stsData.time >= Config.AUC_TIME) {
                    stsData = repo.api.getStsVideoAuth().process() as VidStsData?
                    if (stsData != null) {
                        stsData.time = System.currentTimeMillis()
                        LearnCache.cache.saveVidStsData(stsData)
                    }
                }
                if (stsData == null) throw Exception("出错了，请重试！")

                val vidSts = VidSts()
                vidSts.apply {
                    setAccessKeyId(stsData.accessKeyId)
                    setAccessKeySecret(stsData.accessKeySecret)
                    setSecurityToken(stsData.securityToken)
                    setRegion(stsData.region)
                    vid = mVid
                    coverPath = VideoSingle.videoBean?.coverThumbUrl
                    this.title = title
                }
                jzDataSource = JZDataSource(vidSts, title)
            }

            // The audio flag comes from VideoSingle.playingInfo, so it applies equally to local
            // and online sources.
            jzDataSource?.isAudioFile = VideoSingle.playingInfo?.isAudio == true
            liveJZDataSource.postValue(jzDataSource)
        }
    }

    /**
     * On failure while the network is down and a phone number is known, the progress is queued as
     * offline data instead of being dropped. A successful save is pushed to the app-wide progress
     * LiveData.
     */
    fun saveVideoProgress(vp: VideoProgress) {
        launchGlobal(exceptionProcess {
            if (!NetUtils.isConn() && userTel != null) {
                OfflineData.impl.addOfflineData(userTel!!, vp)
            }
        }) {
            val map = vp.obj2MapStr()
            val save = repo.api.saveVideoProgressNew(map).process() as VideoProgress?
            if (save != null) MApp.vm!!.vpLiveData.setData(save)
        }
    }

    /**
     * Skips the request once the count is known to be 0; the initial -1 lets the first call
     * through. Errors are swallowed by an empty handler.
     */
    fun checkQueNewTag() {
        if (queNewNum == 0) return

        val course = LiveRePlaySingle.course
        val courseInfo = LiveRePlaySingle.courseInfo
        if (course == null || courseInfo == null) return

        launch(exceptionProcess {}) {
            val count = repo.api.getAnswerCount(courseInfo.courseId.toString(), courseInfo.version, course.coursewareId)
            // A null count is stored as 0, which also stops later calls from querying again.
            queNewNum = (count.process() as Int?)?:0
            liveQueNewTag.postValue(queNewNum)
        }
    }

}
