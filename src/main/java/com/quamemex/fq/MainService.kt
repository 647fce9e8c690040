package com.quamemex.fq

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import cn.jzvd.JZUtils
import com.quamemex.fq.learn.utils.LCache
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.bean.VideoDownBean
import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao
import com.quamemex.fq.main.database.db.AliDownLoadDb
import com.quamemex.fq.main.utils.ARouterUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MService
import com.welvoria.ll.git.base_logic.api.ApiHome
import com.welvoria.ll.git.base_logic.api.ApiLearn
import com.welvoria.ll.git.base_logic.api.ApiOss
import com.welvoria.ll.git.base_logic.api.ApiOther
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.api.reqMap
import com.welvoria.ll.git.base_logic.api.toBody
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.bean.settings.PlaySettings
import com.welvoria.ll.git.base_logic.bean.settings.QSettings
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.getUserTel
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isLogin
import com.welvoria.ll.git.base_logic.ext.sp
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.ext.typesconvert.FunUnitBool
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.ExtUtils
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.utils.cache.AppCache
import com.welvoria.ll.git.base_logic.utils.cache.PlaySettingsCache
import com.welvoria.ll.git.base_logic.utils.cache.QSettingsCache
import com.welvoria.ll.git.base_logic.video.offline.OfflineData
import com.welvoria.ll.git.core.App
import com.welvoria.ll.git.core.actTry
import com.welvoria.ll.git.mvvm.NetUtils
import org.kodein.di.instance
import java.util.Timer
import java.util.TimerTask

/**
 * Clients bind to this service and reach the instance through MainServiceBinder, then call its
 * methods directly; each network and database step here runs inside a launch block, so the public
 * methods return before that work completes.
 */
class MainService : MService() {
    private val homeApi: ApiHome by instance()
       internal val learnApi: ApiLearn by instance()
    private val otherApi: ApiOther by instance()
    private val apiOss: ApiOss by instance()
    /**
     * Set to true only after a whole getSettingConfig pass finishes without throwing; while it is
     * true, later getSettingConfig calls report success at once without a request. Nothing in this
     * class sets it back to false.
     */
    var getSettingsSuc = false

    /**
     * Created on first use by startLearnTimer and cancelled in onDestroy.
     */
    private var timerLearnCheck: Timer? = null
    val dao: AliVodDownloadResourceDao by lazy {
        AliDownLoadDb.getInstance().resourceDao()
    }
    private val mBinder = MainServiceBinder()
    /**
     * Read by the timer task on each tick: checkUserLearn(true) clears it so the periodic checks
     * stop without cancelling the Timer, and checkUserLearn(false) sets it again.
     */
    private var useTimer = true

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    inner class MainServiceBinder : Binder() {
        val service: MainService
            get() = this@MainService
    }

    /**
     * The callback gets false when no user id is positive or when the request throws, and true on
     * a cached success or after the server settings are merged with the local caches.
     */
    fun getSettingConfig(call: FunUnitBool? = null) {
        if (AppUtils.getUserInfoBean().id <= 0) {
            call?.onCall(false)
            return
        }
        if (getSettingsSuc) {
            call?.onCall(true)
            return
        }

        // The first lambda handles failures: it reports false and leaves getSettingsSuc unset, so
        // the next call tries again.
        launch({
            it.printStackTrace()
            call?.onCall(false)
        }) {
            var hasQSettings = false
            var hasPlaySettings = false
            val settingConfig = homeApi.getSettingConfig().process()
            if (!settingConfig.isNullOrEmpty()) {
                for (config in settingConfig) {
                    // The newer copy wins. For example, if local updateTime is 200 and the
                    // server's is 150, the local settings are uploaded; if they are equal or the
                    // server's is newer, the server copy is saved locally.
                    if (config.configKey == "TIKU") {
                        // An entry with null content is skipped without setting hasQSettings, so
                        // the local copy may still be uploaded after the loop.
                        val content = config.configContent ?: continue
                        val settings = MApp.gsonD.fromJson(content, QSettings::class.java)
                        val setting = QSettingsCache.getSetting()
                        if (setting != null && setting.updateTime > settings.updateTime) {
                            saveSettingConfigSuspend("TIKU", MApp.gsonD.toJson(setting))
                        } else {
                            with(QSettingsCache) { settings.save(false) }
                        }
                        hasQSettings = true
                        continue
                    }
                    if (config.configKey == "STUDY") {
                        val content = config.configContent ?: continue
                        val playSettings = MApp.gsonD.fromJson(content, PlaySettings::class.java)
                        // This uses the same newest-wins rule for play settings, compared by
                        // updateTime.
                        if (PlaySettingsCache.hasSetting() && PlaySettingsCache.getSetting().updateTime > playSettings.updateTime) {
                            saveSettingConfigSuspend(
                                "STUDY",
                                MApp.gsonD.toJson(PlaySettingsCache.getSetting())
                            )
                        } else {
                            // The wifi tip is enabled when the saved play settings forbid 4G
                            // playback (can4GPlay false).
                            with(PlaySettingsCache) { playSettings.save(false) }
                            //设置视频播放的wifi提示
                            JZUtils.setWifiTip(
                                App.instance, !playSettings.can4GPlay, false
                            )
                        }
                        hasPlaySettings = true
                    }
                }
            }

            // When the server returned no TIKU entry, any local setting is pushed up so the server
            // gains a copy.
            if (!hasQSettings && QSettingsCache.getSetting() != null) {
                saveSettingConfigSuspend("TIKU", MApp.gsonD.toJson(QSettingsCache.getSetting()))
            }

            // A positive updateTime marks local play settings that were really set, so the upload
            // only happens for those.
            if (!hasPlaySettings && PlaySettingsCache.getSetting().updateTime > 0L) {
                saveSettingConfigSuspend(
                    "STUDY",
                    MApp.gsonD.toJson(PlaySettingsCache.getSetting())
                )
            }

            getSettingsSuc = true

            call?.onCall(true)
        }
    }

    fun saveSettingConfig(configKey: String = "TIKU", configContent: String) {
        launch { saveSettingConfigSuspend(configKey, configContent) }
    }

    /**
     * Returns null when no user id is positive or when the request throws, and the processed
     * response otherwise. Errors are caught here, so one failed upload does not abort the
     * getSettingConfig merge loop.
     */
    private suspend fun saveSettingConfigSuspend(configKey: String = "TIKU", configContent: String) = try {
        if (AppUtils.getUserInfoBean().id <= 0) null
        else reqMap()
            .set("configKey", configKey)
            .set("configContent", configContent)
            .set("appId", AppConfig.getAppId()).let {
                homeApi.saveSettingConfig(it.toBody()).process()
            }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }


    /*
                 * 发送缓存数据
                 * */
    fun sendCache() {
        // Nothing is sent without a network connection and a user phone number; offline records
        // are stored per number.
        val studyTel = getUserTel()

        if (!NetUtils.isConn() ||
            studyTel == null
        ) return
        val allOfflineData = OfflineData.impl.getAllOfflineData(studyTel)
        if (isEmpty(allOfflineData)) return
        launch {
            // Records with a null typeId, or a duration that is null or 0, lack course details.
            // Their distinct course ids are collected so each course is fetched only once.
            val courseIds = hashSetOf<String>()
            allOfflineData
                .forEach {
                    if (
                        it.typeId == null ||
                        it.duration == null ||
                        it.duration == 0
                    ) {
                        it.courseId?.let { courseId -> courseIds += courseId }
                    }
                }
            if (courseIds.isNotEmpty()) {
                courseIds
                    .forEach {
                        // Each course has its own try, so a failed lookup skips only that course
                        // and the upload below still runs.
                        try {
                            val courseInfo = learnApi.getCourseInfo(hashMapOf(
                                "courseId" to it,
                                "loginSign" to if (isLogin()) "1" else "0"
                            )).process()
                            if (courseInfo == null) return@forEach

                            val dbCourseVideoList = dao.selectAllByCategoryId(it)
                            // Inside this loop, it refers to a course item, not the course id.
                            // Each WatListInfo fills in details on the downloaded resource whose
                            // vodId equals its coursewareId, and on every offline record with the
                            // same course and courseware, before those records are uploaded.
                            courseInfo.allList.forEach {
                                if (it is WatListInfo) {
                                    val findItem =
                                        dbCourseVideoList.find { r -> r.vodId == it.coursewareId }
                                    if (findItem != null) {
                                        findItem.typeId = it.typeId
                                        findItem.chapterId = it.chapterId
                                        findItem.chapterName = it.myChapterName
                                        findItem.duration = it.duration
                                        findItem.coursewareName = it.title
                                        dao.updateResource(findItem)
                                    }
                                    allOfflineData.forEach { p ->
                                        if (p.courseId == it.courseId && p.coursewareId == it.coursewareId) {
                                            p.typeId = it.typeId
                                            p.chapterId = it.chapterId
                                            p.chapterName = it.myChapterName
                                            p.duration = it.duration
                                            p.coursewareName = it.title
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            }
            // All records are uploaded in one request. If this throws, the clear below is not
            // reached, so the records stay for the next sendCache.
            reqMap()
                .set("studyRecords", allOfflineData)
                .let { learnApi.saveVideoProgressList(it.toBody()).process() }
            OfflineData.impl.clearAllOfflineData(studyTel)
            //同步我的学习的状态
            if (AppCache.needGetStudyInfo()) {
                val studyInfo = learnApi.getStudyInfo(hashMapOf<String, Any>()).process()
                // The fetch is marked done as soon as the request returns, before the database
                // rows are updated.
                AppCache.getStudyInfoSuc()

                val openCourseIds = arrayListOf<String?>()
                val pauseCourseIds = arrayListOf<String?>()

                studyInfo?.results?.run {
                    forEach {
                        openCourseIds += it.courseId
                        if (it.isPause()) {
                            pauseCourseIds += it.courseId
                        }
                    }
                }

                val dbCourseList = dao.selectAll()

                // Each downloaded row is marked as open (1) when its categoryId appears among the
                // study results, and as paused when its result reports isPause(). For example, a
                // row with categoryId c1 whose result is paused gets isOpenCourse 1 and
                // isPauseCourse 1. A row is written only when a value was unset or has changed.
                dbCourseList.forEach {
                    var needSave = false
                    val openCourse = if (openCourseIds.contains(it.categoryId)) 1 else 0
                    if (it.isOpenCourse == null ||
                        openCourse != it.isOpenCourse
                    ) {
                        it.isOpenCourse = openCourse
                        needSave = true

                    }
                    val pause = pauseCourseIds.contains(it.categoryId)
                    if (it.isPauseCourse == null ||
                        pause != it.isPause()
                    ) {
                        it.isPauseCourse = if (pause) 1 else 0
                        needSave = true
                    }
                    if (needSave) {
                        dao.updateResource(it)
                    }
                }
            }
        }
    }

    /**
     * Copies each new item's index into showIndex on the course's stored row with the same version
     * and a vodId equal to the item's coursewareId. Only rows whose value differs are written.
     */
    fun syncDownloadIndex(
        courseId: String, version: Int, vdList: List<VideoDownBean>, isOpenCourse: Boolean
    ) {
        try {
            launch {
                val dbCourseVideoList = dao.selectList(courseId)
                vdList.forEach { newItem ->
                    val findItem = dbCourseVideoList.find {
                        // Rows stored under another version are left untouched.
                        it.version == version && newItem.coursewareId == it.vodId
                    }
                    if (findItem != null && (
                                findItem.showIndex == null ||
                                        findItem.showIndex != newItem.index
                                )
                    ) {
                        findItem.showIndex = newItem.index
                        dao.updateResource(findItem)
                    }
                }

                // For open courses, userIds on every stored row of the course is recomputed by
                // ExtUtils.updateDownLoadUserIds and saved only when the result differs.
                if (isOpenCourse) {
                    dbCourseVideoList.forEach {
                        val userIds = ExtUtils.updateDownLoadUserIds(it.userIds)
                        if (userIds != it.userIds) {
                            it.userIds = userIds
                            dao.updateResource(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The in-memory copy in MainServiceHold is checked first. A fetched result is kept there and
     * also written as JSON under the oss_pca preference key.
     */
    fun getProvinceJson(popException:Boolean= false){//获取省市区数据
        //判断是否已经存在缓存里了
        if (MainServiceHold.provinceArr != null) return
        launch(exceptionProcessOss(popException)){
            apiOss.getPca().processOss()?.let {
                MainServiceHold.provinceArr = it
                sp().remove("oss_pca")
                sp().putString("oss_pca", MApp.gson.toJson(it))
            }
        }
    }

    /**
     * Only one Timer is ever created, and repeat calls do nothing while it exists. Its first tick
     * comes after 120 s, then every 120 s (120 * 1000 ms), on the Timer's own thread.
     */
    private fun startLearnTimer(){
        if (timerLearnCheck == null){
            timerLearnCheck = Timer()
            timerLearnCheck!!.schedule(object : TimerTask() {
                override fun run() {
                    if (useTimer) {
                        checkUserLearn(false)
                    }
                }
            }, 120 * 1000L,120 * 1000L)
        }
    }
    /**
     * With isClose false, this turns the timer on, makes sure it is running and sends source=2.
     * With isClose true, it stops the ticks, flags a pending close in LCache and also sends
     * isClose=1. The close is only marked successful once that request returns.
     */
    fun checkUserLearn(isClose: Boolean) {//判断用户是否卡住了，不再看视频
        useTimer = !isClose
        if (!isClose) {
            startLearnTimer()
        } else {
            LCache.setNeedCloseLearn()
        }
        launch {
            try {
                val params = HashMap<String, String>()
                params["source"] = "2"
                if (isClose){
                    params["isClose"] = "1"
                }
                learnApi.checkUserLearn(params).process()
                if (isClose){
                    LCache.setCloseLearnSuc()
                }
            } catch (e: Throwable) {
                //请求失败不做处理
            }
        }
    }

    /**
     * handleQrResult tests the prefixes in declaration order and acts on the first one that
     * matches.
     */
    enum class QrResultType(val prefix: String) {
        CourseSign("https://www.company.example"),
        Login("hj:ucenter:qrcode-login:");

        companion object {
            /**
             * Keyed by the full QR string, so scanning the same code again replaces that code's
             * earlier dialog.
             */
            val popMap by lazy {
                hashMapOf<String, BasePopupView>()
            }
        }
    }

    fun handleQrResult(qrStr: String, invalidTip: String, context: Context?) {
        // Falls back from the given context to actTry() and then to the application instance.
        val ctx = context ?: actTry() ?: App.instance
        run outside@{
            QrResultType.values().forEach {
                // For CourseSign, the prefix must be followed by the end of the string or by '/',
                // '?' or '#'. So prefix + "/a" matches, but prefix + "abc" does not. Login needs
                // only the prefix.
                if (qrStr.startsWith(it.prefix) && (it != QrResultType.CourseSign ||
                            qrStr.length == it.prefix.length || qrStr[it.prefix.length] in "/?#")) {
                    when (it) {
                        QrResultType.Login -> {
                            // The login key is everything after the prefix.
                            val key = qrStr.substring(it.prefix.length)
                            // State 1 is sent as soon as the code is scanned. The dialog callback
                            // later sends 2 when its result is true and 3 when it is false.
                            qrSendLoginMsg(key, 1)
                            try {
                                // Any dialog still open for the same code is dismissed before a
                                // new one is stored. A failure while dismissing is printed and
                                // ignored.
                                if (QrResultType.popMap.containsKey(qrStr)) {
                                    QrResultType.popMap[qrStr]?.run {
                                        dismiss()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            QrResultType.popMap[qrStr] = XPopup.Builder(ctx)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(TipPop(
                                    ctx, "扫码登录", "是否授权登录网页端", "取消登录", "授权登录") {
                                    qrSendLoginMsg(key, if (it) 2 else 3)
                                }).show()
                        }
                        QrResultType.CourseSign -> {
                            if (AppUtils.isApprove()) {
                                Router.jumpWebActivity(qrStr)
                            } else {
                                ARouterUtils.gotoCommonActivity(1008, 2)
                            }
                        }
                        else -> {
                        }
                    }
                    // Leaving the run block skips the toast, so invalidTip is shown only when no
                    // type matched.
                    return@outside
                }
            }
            toast(invalidTip)
        }
    }

    private fun qrSendLoginMsg(key: String, state: Int) {
        // Failures go to the handler from exceptionProcessOss() with its default argument.
        launch(exceptionProcessOss()) {
            otherApi.qrSendMsg(HashMap<String, String>(2).apply {
                this["state"] = state.toString()
                this["key"] = key
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so its periodic checks stop with the service.
        timerLearnCheck?.cancel()
    }
}
