/*
 * Supplies the default placeholder views for a MultiStateView's loading, error, no-network and
 * empty states, building each one on first request and reusing it afterwards. Each get…View method
 * fills its cache field if it is empty and returns that instance as a View. getStateView maps a
 * state code to the same cached instance as an IStateView, so callers can change its image or
 * text. Only the loading layout id can be set; the other id getters always return 0.
 */
package com.welvoria.ll.git.mvvm.view

import android.content.Context
import android.view.View

import com.welvoria.ll.git.mvvm.R
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.welvoria.ll.git.mvvm.state.STATE_LOADING
import com.welvoria.ll.git.mvvm.state.STATE_NO_NETWORK

/**
 * 缺省页
 */
open class DefaultInitStateView(private val context: Context) : MultiStateView.InitStateView {
    /**
     * Each cache field holds an object that is both an IStateView and a View, which the `as View`
     * casts in the getters depend on.
     */
    private var mStateLoadingView: IStateView? = null
    private var mErrorStateView: IStateView? = null
    private var mNoNetworkStateView: IStateView? = null
    private var mEmptyStateView: IStateView? = null

    private var loadingId = 0
    override fun setLoadingId(layoutId: Int) {
        loadingId = layoutId
    }

    override fun getErrorId(): Int {
        return 0
    }

    override fun getEmptyId(): Int {
        return 0
    }

    override fun getNoNetworkId(): Int {
        return 0
    }

    override fun getLoadingId(): Int {
        return loadingId
    }

    override fun getLoadingView(): View {
        if (null == mStateLoadingView) {
            mStateLoadingView = StateLoadingView(context)
        }
        return mStateLoadingView as View
    }

    override fun getErrorView(): View {
        if (null == mErrorStateView) {
            mErrorStateView = StateErrorView(context)
        }
        return mErrorStateView as View
    }

    override fun getNoNetworkView(): View {
        if (null == mNoNetworkStateView) {
            mNoNetworkStateView = StateView(context)
            // The image and texts are set only when the view is first built, so later changes made
            // through getStateView are not overwritten by repeated calls.
            mNoNetworkStateView?.setImg(R.drawable.state_net_error)
            mNoNetworkStateView?.setTip("无法连接到网络")
            mNoNetworkStateView?.setRetryTip("请检查网络设置后重试，或者直接反馈给我们")
        }
        return mNoNetworkStateView as View
    }

    override fun getEmptyView(): View {
        if (null == mEmptyStateView) {
            mEmptyStateView = StateView(context)
            mEmptyStateView?.setImg(R.drawable.state_empty)
            mEmptyStateView?.setTip("暂时没有数据~")
        }
        return mEmptyStateView as View
    }

    /**
     * Calls the matching getter first so the field is filled before it is returned; for example,
     * STATE_EMPTY on a fresh instance builds the empty view and returns it.
     */
    override fun getStateView(state: Int): IStateView? {
        when (state) {
            STATE_LOADING -> {
                getLoadingView()
                return mStateLoadingView
            }
            STATE_ERROR -> {
                getErrorView()
                return mErrorStateView
            }
            STATE_NO_NETWORK -> {
                getNoNetworkView()
                return mNoNetworkStateView
            }
            STATE_EMPTY -> {
                getEmptyView()
                return mEmptyStateView
            }
        }
        // STATE_CONTENT and any other unlisted code have no placeholder here, so the result is
        // null.
        return null
    }

}
