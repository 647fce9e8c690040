package com.welvoria.ll.git.mvvm.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.welvoria.ll.git.mvvm.state.STATE_LOADING
import com.welvoria.ll.git.mvvm.state.STATE_NO_NETWORK

/**
 * Shows a page state (loading, error, no network, empty) in place of [contentView]: the content
 * view is wrapped in a frame of the same size, and the state's view is laid over it.
 */
class MultiStateView @JvmOverloads constructor(
    private val contentView: View,
    private val initStateView: InitStateView = DefaultInitStateView(contentView.context)
) {
    /** Makes the state views: a layout id when not 0, else the view. */
    interface InitStateView {
        fun setLoadingId(layoutId: Int)
        fun getLoadingId(): Int
        fun getErrorId(): Int
        fun getEmptyId(): Int
        fun getNoNetworkId(): Int
        fun getLoadingView(): View
        fun getErrorView(): View
        fun getNoNetworkView(): View
        fun getEmptyView(): View
        fun getStateView(state: Int): IStateView?
    }

    /**
     * Built at construction, so contentView must already be in its parent. With no parent this is
     * null and only showContent has an effect.
     */
    private val container: FrameLayout? = wrap()
    private val stateViews = HashMap<Int, View>()
    private var current: View? = null
    private var onClick: View.OnClickListener? = null

    private fun wrap(): FrameLayout? {
        val parent = contentView.parent as? ViewGroup ?: return null
        val index = parent.indexOfChild(contentView)
        val params = contentView.layoutParams
        // The frame takes the content's old index and layout params, so the parent lays it out
        // where the content was. The content then fills the frame.
        parent.removeViewAt(index)
        val frame = FrameLayout(contentView.context)
        frame.id = View.generateViewId()
        frame.addView(contentView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        parent.addView(frame, index, params)
        return frame
    }

    private fun viewOf(state: Int): View? = stateViews[state] ?: run {
        // Any other state, STATE_CONTENT included, has no view.
        val layoutId = when (state) {
            STATE_LOADING -> initStateView.getLoadingId()
            STATE_ERROR -> initStateView.getErrorId()
            STATE_NO_NETWORK -> initStateView.getNoNetworkId()
            STATE_EMPTY -> initStateView.getEmptyId()
            else -> return null
        }
        val view = if (layoutId != 0) {
            // Inflated with the frame's layout params but not attached; showState attaches it.
            LayoutInflater.from(contentView.context).inflate(layoutId, container, false)
        } else when (state) {
            STATE_LOADING -> initStateView.getLoadingView()
            STATE_ERROR -> initStateView.getErrorView()
            STATE_NO_NETWORK -> initStateView.getNoNetworkView()
            else -> initStateView.getEmptyView()
        }
        // Cached per state, so each view is made once and kept.
        stateViews[state] = view
        view
    }

    fun showContent() {
        current?.visibility = View.GONE
        current = null
        contentView.visibility = View.VISIBLE
    }

    fun showState(state: Int) {
        if (state == STATE_CONTENT) return showContent()
        val frame = container ?: return
        val view = viewOf(state) ?: return
        if (view !== current) current?.visibility = View.GONE
        if (view.parent == null) {
            // Added after the content, so it draws on top of it.
            frame.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        view.visibility = View.VISIBLE
        view.setOnClickListener(onClick)
        // Clickable even with no listener, so taps stop here instead of reaching the content
        // beneath.
        view.isClickable = true
        // Invisible, not gone, so the content keeps its layout for when it comes back.
        contentView.visibility = View.INVISIBLE
        current = view
    }

    /** A tap on the state view shown now (and later ones) calls [listener]; null for none. */
    fun setOnClick(listener: View.OnClickListener?) {
        onClick = listener
        // The view shown now takes the listener at once; views shown later get it in showState.
        current?.setOnClickListener(listener)
        current?.isClickable = true
    }

    fun getStateView(state: Int): IStateView? = initStateView.getStateView(state)
}
