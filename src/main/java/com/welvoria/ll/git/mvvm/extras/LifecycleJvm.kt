/*
 * Gives Java callers a static way to observe LiveData for an owner, swallowing any exception
 * thrown while registering, such as observing off the main thread.
 */
package com.welvoria.ll.git.mvvm.extras

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LifecycleJvm {
    companion object {
        @JvmStatic
        fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<T>) {
            try {
                liveData.observe(owner, Observer {
                    observer.onChanged(it)
                })
            } catch (e: Exception) {
            }
        }
    }
}
