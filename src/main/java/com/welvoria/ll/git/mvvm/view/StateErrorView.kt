/*
 * Error placeholder that inflates view_state_error into itself and forwards the three IStateView
 * setters to its image view and two text views.
 */
package com.welvoria.ll.git.mvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.welvoria.ll.git.mvvm.R

class StateErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), IStateView {

    private var stateView: View
    private var iv_err_img: ImageView
    private var tv_state_tip: TextView
    private var tv_retry: TextView

    init {
        // Because this view is passed as root, the layout is attached to it and inflate returns
        // this view, so the lookups below search the inflated children.
        stateView = LayoutInflater.from(context).inflate(R.layout.view_state_error, this)
        iv_err_img = stateView.findViewById(R.id.iv_err_img)
        tv_state_tip = stateView.findViewById(R.id.tv_state_tip)
        tv_retry = stateView.findViewById(R.id.tv_retry)
    }

    override fun setImg(@DrawableRes imgId: Int) {
        iv_err_img.setImageResource(imgId)
    }

    override fun setTip(tip: String) {
        tv_state_tip.text = tip
    }

    override fun setRetryTip(tip: String) {
        tv_retry.text = tip
    }
}
