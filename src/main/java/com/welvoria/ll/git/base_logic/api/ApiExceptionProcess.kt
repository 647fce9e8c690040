package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.hideLoading
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.mvvm.NetUtils
import com.welvoria.ll.git.mvvm.state.RefreshState
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.welvoria.ll.git.mvvm.state.STATE_NO_NETWORK

/**
 *
 * Description : 捕获 接口请求结果异常，统一处理
 * 参数： popToast - 是否显示Toast（默认为true）,
 * otherHandle - 回调其他异常处理，当不为null时，popToast将失效
 */
fun MViewModel.exceptionProcess(
    popToast: Boolean = true,
    otherHandle: ((HttpException) -> Unit)? = null
): (Throwable) -> Unit {

    // The returned lambda is meant as the error callback of a request, so it runs once per
    // failure.
    return {
        //最终结束请求
        this.hideLoading()
        // The log prefix uses the runtime class name of this view model.
        LogUtils.e(javaClass.simpleName + " >> exception " + it.message)

        // Offline always wins over the exception's own message; with no message, an HttpException
        // falls back to its code and anything else to an empty string.
        val errMsg = if (NetUtils.isConn()) {
            it.message ?: if (it is HttpException) "Error Code: " + it.code else ""
        } else "无法连接到网络"

        // A non-null otherHandle silences the toast even when popToast is true.
        if (popToast && otherHandle == null) {
            toast(errMsg)
        }
        // 异常结束加载
        if (this.isFirst()) {
            // On the first load a failure with a connection shows the error state, one without
            // the no-network state.
            this.setLoadState( if (NetUtils.isConn()) STATE_ERROR else STATE_NO_NETWORK, true, true)
        } else {
            // Reposts a copy of the current state so observers see a fresh value; an empty
            // refreshState throws instead.
            this.refreshState.value?.let { state ->
                this.refreshState.postValue(state.copy())
            } ?: throw NullPointerException(
                "MutableLiveData<" + RefreshState::class.java.toString() + "> not contain value."
            )
        }

        // Non-HTTP failures reach otherHandle as code UNKNOWN_ERR with a null tag, carrying the
        // same message the toast would show.
        otherHandle?.invoke(
            HttpException(
                if (it is HttpException) it.code else UNKNOWN_ERR,
                errMsg,
                if (it is HttpException) it.tag else null
            )
        )
    }
}
