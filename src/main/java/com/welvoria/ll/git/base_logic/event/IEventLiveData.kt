/*
 * Base for event channels backed by UnPeekLiveData: subclasses choose nullability, writers call
 * setData from any thread, and readers get a read-only view.
 */
package com.welvoria.ll.git.base_logic.event

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.welvoria.git.ll.thread.threadUI

abstract class IEventLiveData<T> {

    /**
     * This runs during base construction, so nullAble must be overridden as a getter; a stored
     * field would still read false here.
     */
    val _data: UnPeekLiveData<T> = UnPeekLiveData.Builder<T>().setAllowNullValue(nullAble).create()
    abstract val nullAble: Boolean

    open fun getData(): ProtectedUnPeekLiveData<T> = _data

    /** Kotlin callers read the channel as `.data`. */
    val data: ProtectedUnPeekLiveData<T> @JvmName("data") get() = getData()

    open fun setData(d: T) {
        threadUI {
            _data.value = d
        }
    }
}
