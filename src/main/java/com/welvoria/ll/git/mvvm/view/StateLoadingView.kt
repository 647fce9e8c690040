/*
 * Loading placeholder that inflates view_state_loading into itself and starts the frame animation
 * set as its image view's background as soon as it is constructed. Its retry-tip setter does
 * nothing, since this layout has no retry text.
 */
package com.welvoria.ll.git.mvvm.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.welvoria.ll.git.mvvm.R

class StateLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IStateView {
    private var stateView: View
    private var iv_anim: ImageView
    private var tv_loading: TextView

    /**
     * The cast in this block throws if the image view's background is not an AnimationDrawable, so
     * the layout must provide one.
     */
    init {
        stateView = LayoutInflater.from(context).inflate(R.layout.view_state_loading, this)
        iv_anim = stateView.findViewById(R.id.iv_anim)
        tv_loading = stateView.findViewById(R.id.tv_loading)
        (iv_anim.background as AnimationDrawable).start()
    }

    /**
     * Sets the foreground image only; the animated background keeps running behind it.
     */
    override fun setImg(@DrawableRes imgId: Int) {
        iv_anim.setImageResource(imgId)
    }

    override fun setTip(tip: String) {
        tv_loading.text = tip
    }

    override fun setRetryTip(tip: String) {
    }
}
