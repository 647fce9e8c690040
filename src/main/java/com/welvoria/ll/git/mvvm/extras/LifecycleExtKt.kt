/*
 * Kotlin extensions that subscribe a LifecycleOwner to LiveData with plain lambdas and derive a
 * LiveData's next value from its current one. setNext and postNext both read that value through
 * verifyLiveDataNotEmpty, so the LiveData must already hold a non-null value or they throw.
 */
package com.welvoria.ll.git.mvvm.extras

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData

inline fun <T> LifecycleOwner.observe(liveData: LiveData<T>?, crossinline observer: (T) -> Unit) {
    // A null LiveData is skipped, and no observer is registered.
    val livedata: LiveData<T> = liveData ?: return
    livedata.observe(this, Observer {
        observer(it)
    })
}

inline fun <T> LifecycleOwner.observeUnPeek(
    liveData: ProtectedUnPeekLiveData<T>,
    crossinline observer: (T) -> Unit
) {
    liveData.observe(this, Observer {
        observer(it)
    })
}

inline fun <reified T> MutableLiveData<T>.postNext(crossinline map: (T) -> T) {
    // The current value is read at call time, but the post lands later, so two quick calls can
    // both map the same old value.
    postValue(map(verifyLiveDataNotEmpty()))
}

/**
 * 必须是修改已经设置过的[MutableLiveData]类型的变量...
 */
inline fun <reified T> MutableLiveData<T>.setNext(crossinline map: (T) -> T) {
    value = map(verifyLiveDataNotEmpty())
}

inline fun <reified T> LiveData<T>.verifyLiveDataNotEmpty(): T {
    return value ?: throw NullPointerException("MutableLiveData<${T::class.java}> not contain value.")
}
