/*
 * Full-screen popup offering audio mode, loop, sleep timer, screen scaling, playback speed and
 * sharing, and forwarding each choice to VideoMoreListener. The loop and scaling buttons flip
 * their own selected state when tapped. The audio, speed and timer buttons only report the
 * request, and the owner pushes the resulting state back through switchMusic, setSpeedSelect,
 * setTimer or setTimerLeft. Those setters touch views bound in onCreate, so they must run only
 * after the popup has been created.
 */
package com.welvoria.git.video.aliplayer.pop

import android.content.Context
import android.view.View
import cn.jzvd.ext.findViews
import com.lxj.xpopup.impl.FullScreenPopupView
import com.welvoria.git.video.aliplayer.R
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodTimer
import com.ruffian.library.widget.RTextView

class VideoMorePop(
    context: Context,
    val enableShare: Boolean,
    val listener: VideoMoreListener?
) : FullScreenPopupView(context) {
    private lateinit var tvMusic: RTextView
    private lateinit var tvTimer: RTextView
    private lateinit var tvSpeedArr: List<RTextView>
    private lateinit var llShare: View

    override fun getImplLayoutId(): Int {
        return R.layout.pop_video_more
    }

    override fun onCreate() {
        findViewById<View>(R.id.llRoot).setOnClickListener { dismiss() }

        tvMusic = findViewById(R.id.tvMusic)
        // Reports the opposite of the current state without changing it; the button flips only
        // when switchMusic is called back.
        tvMusic.setOnClickListener { listener?.switchMusic(!tvMusic.isSelected) }

        val tvLoop = findViewById<RTextView>(R.id.tvLoop)
        tvLoop.setOnClickListener {
            tvLoop.isSelected = !tvLoop.isSelected
            tvLoop.text = if (tvLoop.isSelected) "循环播放" else "顺序播放"
            listener?.setIsLoop(tvLoop.isSelected)
        }

        tvTimer = findViewById(R.id.tvTimer)
        tvTimer.setOnClickListener {
            dismiss()
            listener?.clickTimer()
        }

        findViewById<RTextView>(R.id.tvScreen).apply {
            setOnClickListener {
                isSelected = !isSelected
                text = if (isSelected) "正常比例" else "全屏播放"
                listener?.setFullScreen(isSelected)
                dismiss()
            }
        }

        tvSpeedArr = findViews(
            listOf(
                R.id.tvSpeed0_5,
                R.id.tvSpeed0_75,
                R.id.tvSpeed1_0,
                R.id.tvSpeed1_25,
                R.id.tvSpeed1_5,
                R.id.tvSpeed2_0,
            )
        )
        // A button's position in this list is the index passed to EAliVodSpeed.getIndex, so the id
        // order must match that enum's index order; setSpeedSelect relies on the same mapping.
        tvSpeedArr.forEachIndexed { index, view ->
            view.setOnClickListener {
                dismiss()
                listener?.setSpeed(EAliVodSpeed.getIndex(index).speed)
            }
        }

        llShare = findViewById(R.id.llShare)
        showShare(enableShare)

        findViewById<View>(R.id.tvWx).setOnClickListener {
            dismiss()
            listener?.shareWx()
        }

        findViewById<View>(R.id.tvWxCircle).setOnClickListener {
            dismiss()
            listener?.shareWxCircle()
        }
    }

    fun switchMusic(isMusic: Boolean) {
        tvMusic.isSelected = isMusic
    }

    fun setSpeedSelect(speed: Float) {
        val index = EAliVodSpeed.getSpeed(speed).index
        tvSpeedArr.forEachIndexed { vIndex, view -> view.isSelected = index == vIndex }
    }

    fun setTimer(timer: EAliVodTimer?) {
        // A null timer is treated as closed, which restores the default label and clears the
        // selection.
        var timerVal = timer ?: EAliVodTimer.TIMER_CLOSE

        tvTimer.text = if (timerVal == EAliVodTimer.TIMER_CLOSE) "定时关闭" else timerVal.desc
        tvTimer.isSelected = timerVal != EAliVodTimer.TIMER_CLOSE
    }

    fun setTimerLeft(leftTime: String) {
        tvTimer.text = leftTime
    }

    fun showShare(isShow: Boolean) {
        // INVISIBLE keeps the share row's space in the layout while it is hidden.
        llShare.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }
}
