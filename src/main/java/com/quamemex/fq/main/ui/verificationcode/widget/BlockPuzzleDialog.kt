package com.quamemex.fq.main.ui.verificationcode.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quamemex.fq.main.model.SuspendModel
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaCheckOt
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaGetOt
import com.quamemex.fq.main.ui.verificationcode.utils.DisplayUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The slider captcha that the server asks for before it sends an SMS code: the block is slid
 * along the track into the gap; the server checks the position and the listener gets the
 * verification to send with the next code request. Follows its owner's lifecycle.
 */
class BlockPuzzleDialog(context: Context) : Dialog(context), DefaultLifecycleObserver {

    interface OnResultsListener {
        fun onResultsClick(result: String)
    }

    private var onResultsListener: OnResultsListener? = null
    private val scope = MainScope()
    private val model by lazy { SuspendModel() }
    private var token: String? = null
    private val tvTip: TextView
    private val gap: View
    private val seekBar: SeekBar

    init {
        setTitle("请完成安全验证")
        val pad = DisplayUtil.dip2px(context, 16f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        tvTip = TextView(context).apply { text = "向右拖动滑块填充拼图" }
        val track = FrameLayout(context).apply { setBackgroundColor(Color.LTGRAY) }
        gap = View(context).apply { setBackgroundColor(Color.DKGRAY) }
        track.addView(gap, FrameLayout.LayoutParams(DisplayUtil.dip2px(context, 24f), DisplayUtil.dip2px(context, 40f)))
        seekBar = SeekBar(context).apply { max = 100 }
        root.addView(tvTip)
        root.addView(track, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 40f)))
        root.addView(seekBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                check(seekBar.progress)
            }
        })
    }

    fun setOnResultsListener(listener: OnResultsListener) {
        onResultsListener = listener
    }

    override fun show() {
        super.show()
        loadCaptcha()
    }

    /** Asks the server for a new puzzle and puts the gap where it says. */
    private fun loadCaptcha() {
        seekBar.progress = 0
        scope.launch {
            val clientUid = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            val res = model.getBlockCaptcha(CaptchaGetOt(clientUid))
            val data = res.data
            if (res.code != 1 || data == null) {
                tvTip.text = res.msg ?: "验证码加载失败"
                return@launch
            }
            token = data.token
            tvTip.text = "向右拖动滑块填充拼图"
            gap.post {
                val track = gap.parent as View
                gap.translationX = (track.width - gap.width) * data.gapX / 100f
            }
        }
    }

    /** Sends the slid position; right: the listener gets the verification, wrong: a new puzzle. */
    private fun check(position: Int) {
        val puzzleToken = token ?: return
        scope.launch {
            val pointJson = "{\"x\":$position,\"y\":5}"
            val res = model.checkBlockCaptcha(CaptchaCheckOt("blockPuzzle", pointJson, puzzleToken))
            if (res.code == 1 && res.data?.result == true) {
                dismiss()
                onResultsListener?.onResultsClick(res.data!!.token)
            } else {
                Toast.makeText(context, res.msg ?: "验证失败", Toast.LENGTH_SHORT).show()
                loadCaptcha()
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (isShowing) dismiss()
        scope.cancel()
    }
}
