package com.welvoria.ll.git.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.welvoria.ll.git.mvvm.R

/**
 * A page state with a picture, a tip and a retry hint (the empty and no-network pages).
 */
class StateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), IStateView {

    private val ivImg: ImageView
    private val tvTip: TextView
    private val tvRetry: TextView

    init {
        // Inflated into this layout as its root, so the returned view is this one. The layout must
        // hold the three ids below.
        val view = LayoutInflater.from(context).inflate(R.layout.view_state_error, this)
        ivImg = view.findViewById(R.id.iv_err_img)
        tvTip = view.findViewById(R.id.tv_state_tip)
        tvRetry = view.findViewById(R.id.tv_retry)
    }

    override fun setImg(@DrawableRes imgId: Int) {
        ivImg.setImageResource(imgId)
    }

    override fun setTip(tip: String) {
        tvTip.text = tip
    }

    override fun setRetryTip(tip: String) {
        tvRetry.text = tip
    }
}
