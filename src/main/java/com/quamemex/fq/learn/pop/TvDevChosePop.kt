/*
 * Full-screen picker for choosing a TV to project to, where a spinning refresh icon marks a search
 * in progress. The caller hands in found devices through setDevList, which stops the spin and
 * fills the list. Tapping refresh restarts the spin and asks the caller to search again through
 * refreshCall. Picking a row reports that device through choseCall without closing the popup,
 * while the toolbar's back arrow reports null and closes it. Detaching from the window pauses the
 * spin, and attaching again resumes it.
 */
package com.quamemex.fq.learn.pop

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectDev
import com.binaryfork.spanny.Spanny
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.PopTvDevChoseBinding
import com.welvoria.ll.git.base_logic.ext.jumpWifiSetting
import com.welvoria.ll.git.base_logic.ext.rotate
import com.welvoria.ll.git.base_logic.pop.base.FullPopView
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.core.actTry
import com.welvoria.ll.git.mvvm.extras.getRColor
import com.welvoria.ll.git.mvvm.extras.setStatusHeight

class TvDevChosePop(
    val ctx: Context,
    private val refreshCall: () -> Unit,
    private val choseCall: (choseDev: AliPlayerScreenProjectDev?) -> Unit
) : FullPopView<PopTvDevChoseBinding>(ctx) {

    /**
     * Holds the current spin. It is null until the first startAnim, and each call replaces it.
     */
    private var animator: AnimatorSet? = null

    /**
     * Set on detach when the spin was running, so the next attach can restart it.
     */
    private var resumeAnim = false

    private val mAdapter by lazy { DevListAdapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_tv_dev_chose
    }

    override fun navigationBarColor(): Int {
        return com.welvoria.ll.git.base_logic.R.color.color_bg_home
    }

    private fun startAnim() {
        // Passes the current angle plus 360 degrees, a 1000 ms duration and infinite repeats, so
        // the spin lasts until it is cancelled.
        animator =
            binding.ivRefresh.rotate(
                binding.ivRefresh.rotation + 360f,
                1000,
                ObjectAnimator.INFINITE,
                interpolator = LinearInterpolator()
            )
    }

    override fun onCreate() {
        setStatusHeight(binding.status)
        startAnim()
        binding.tool.title = ""
        // Uses ctx when it is an AppCompatActivity, and otherwise whatever actTry returns. The
        // toolbar becomes the action bar only for an AppCompatActivity.
        val act:Activity? = if(ctx is AppCompatActivity){
            ctx
        }else{
            actTry()
        }
        if(act is AppCompatActivity) {
            act.setSupportActionBar(binding.tool)
            act.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.tool.setNavigationOnClickListener {
            choseCall(null)
            dismiss()
        }
        binding.ivRefresh.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                // Taps are ignored while a spin is running, so a search in progress is not
                // requested twice.
                if (animator == null || animator?.isRunning == false) {
                    startAnim()
                    refreshCall()
                }
            }
        }
        binding.tvTip.text = Spanny("请确保手机和电视在同一个 WiFi网络下 ").append(
            "网络配置 >",
            ForegroundColorSpan(getRColor(com.welvoria.ll.git.mvvm.R.color.theme, ctx))
        )
        binding.tvTip.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                ctx.jumpWifiSetting()
            }
        }
        // The popup stays open after a pick, and a null item at that position is skipped.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let { choseCall(it) }
        }
        binding.rvDev.adapter = mAdapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeAnim) {
            resumeAnim = false
            startAnim()
        }
    }

    override fun onDetachedFromWindow() {
        // The running state must be read before cancel, because after cancel it would always read
        // false.
        resumeAnim = animator?.isRunning == true
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    fun setDevList(devList: List<AliPlayerScreenProjectDev>) {
        animator?.cancel()
        mAdapter.setNewData(devList)
    }

}
