/*
 * Turns a video id into a playable data source for the JZ video player, backed by Aliyun STS
 * credentials. loadData reuses cached credentials while they are still fresh and otherwise fetches
 * and caches new ones. It then posts a JZDataSource wrapping a VidSts to liveJZDataSource. On
 * failure it shows a toast and posts null.
 */
package com.quamemex.fq.learn.ui.tikuvideoanalysis

import androidx.lifecycle.MutableLiveData
import cn.jzvd.JZDataSource
import com.aliyun.player.source.VidSts
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.learn.findone.VidStsData
import com.welvoria.ll.git.base_logic.config.Config
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.video.data.LearnCache
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT

class TikuVideoAnalysisViewModel(
    val repo: TikuVideoAnalysisRepository,
) : MViewModel() {

    /**
     * Set this before loadData runs, because it is copied into VidSts.vid as it stands.
     */
    var videoId:String ?= null

    val liveJZDataSource = MutableLiveData<JZDataSource>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess {
            toast(it.message)

            liveJZDataSource.postValue(null)
        }) {

            //试题视频信息通过cache获取
            var videoAuth: VidStsData? = LearnCache.cache.vidStsData
            //判断保存的视频信息是否合法
            if (videoAuth == null || System.currentTimeMillis() - videoAuth.time >= Config.AUC_TIME) {    //请求新的
                videoAuth = repo.api.getStsVideoAuth().process()
                if (videoAuth != null) {
                    // The fetch time is stamped here so that the age check above can expire this
                    // cached entry after Config.AUC_TIME.
                    videoAuth.time = System.currentTimeMillis()
                    LearnCache.cache.saveVidStsData(videoAuth)
                }
            }
            // This covers a fetch that returned nothing, and the exception goes to the handler
            // passed to launch.
            if (videoAuth == null) {
                throw  Exception("出错了，请重试！")
            }
            VidSts().apply {
                this.accessKeyId = videoAuth?.accessKeyId
                this.accessKeySecret = videoAuth?.accessKeySecret
                this.securityToken = videoAuth?.securityToken
                this.region = videoAuth?.region
                this.vid = videoId

            }.let {
                setLoadState(STATE_CONTENT, true, refresh)

                liveJZDataSource.postValue(JZDataSource(it, ""))
            }
        }

    }


}
