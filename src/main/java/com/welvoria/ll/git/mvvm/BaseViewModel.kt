package com.welvoria.ll.git.mvvm

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvoria.ll.git.mvvm.state.RefreshState
import com.welvoria.ll.git.mvvm.state.STATE_LOADING

/**
 * A page's model: [loadState] is the page state the screen shows (loading, error, no network,
 * empty, content: 0x100..0x104), [refreshState] ends the refresh / load-more of its list.
 */
open class BaseViewModel : ViewModel() {

    val loadState = MutableLiveData<Int>()

    val refreshState = MutableLiveData<RefreshState>()

    open var enableLoadMore: Boolean = true

    private var first = true

    /** Whether the last [loadData] was a refresh (the list replaces its rows) or a load-more. */
    var isRefresh: Boolean = true

    /** True until the first load has ended. */
    fun isFirst(): Boolean = first

    /** Loads the page; the first load shows the loading state. Subclasses call super first. */
    open fun loadData(refresh: Boolean) {
        isRefresh = refresh
        // postValue lets this run off the main thread; only the last value posted before delivery
        // is seen.
        if (first) loadState.postValue(STATE_LOADING)
    }

    /**
     * Ends a load with [state]. The page state is shown on the first load and on a refresh
     * (loading only on the first one), or always when [force]; [isAllFinish] tells the list that
     * there is no more to load.
     */
    fun setLoadState(state: Int, isAllFinish: Boolean, isRefresh: Boolean, force: Boolean = false) {
        // isRefresh here is the parameter, not the field. On the first load every state shows; on
        // a later refresh all but loading show. On a load-more nothing shows unless force, so a
        // failed page keeps the content.
        if (force || first || (isRefresh && state != STATE_LOADING)) loadState.postValue(state)
        // A loading state neither ends the first load nor stops the list's refresh.
        if (state != STATE_LOADING) {
            first = false
            // set at once on the main thread: a load that fails next reads it (exceptionProcess)
            if (Looper.myLooper() == Looper.getMainLooper()) refreshState.value = RefreshState(isAllFinish)
            else refreshState.postValue(RefreshState(isAllFinish))
        }
    }
}
