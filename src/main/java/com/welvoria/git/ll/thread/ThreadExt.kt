/*
 * Holds one lazily created AppExecutors that the thread helper functions share.
 */
package com.welvoria.git.ll.thread

class ThreadExt {

    companion object {

        val appExecutors: AppExecutors by lazy { AppExecutors() }

    }

}
