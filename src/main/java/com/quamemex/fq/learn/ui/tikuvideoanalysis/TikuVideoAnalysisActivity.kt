package com.quamemex.fq.learn.ui.tikuvideoanalysis

import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamemex.fq.main.databinding.ActivityTikuVideoAnalysisBinding
import com.welvoria.git.video.aliplayer.JZMediaVideoAli
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

/**
 * The video that explains a question (Router.jumpTikuVideoAnalysis): plays the VOD video
 * [videoId] with the shared STS credentials.
 */
@Route(path = RConfig.FtMain.TikuVideoAnalysisActivity)
class TikuVideoAnalysisActivity : MActivity<ActivityTikuVideoAnalysisBinding>() {

    override val di: LazyDI by subDI(closestDI()) { import(TikuVideoAnalysisDIModule) }

    override val layoutId: Int = com.quamemex.fq.main.R.layout.activity_tiku_video_analysis

    override val viewModel: TikuVideoAnalysisViewModel by instance()

    @JvmField
    var videoId: String? = null

    override fun initView() {
        if (videoId.isNullOrEmpty()) {
            toast("视频不存在")
            finish()
            return
        }
        binding.tool.setNavigationOnClickListener { onBackPressed() }
        observe(viewModel.liveJZDataSource) {
            if (it == null) {
                Jzvd.releaseAllVideos()
                binding.videoView.changeUiToError()
                return@observe
            }
            binding.videoView.setUp(it, binding.videoView.get_screen(), JZMediaVideoAli::class.java)
            binding.videoView.startVideoAfterPreloading()
        }
        viewModel.videoId = videoId
        viewModel.loadData(true)
    }

    override fun onResume() {
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onBackPressed() {
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun isTransStatusBar() = true
}
