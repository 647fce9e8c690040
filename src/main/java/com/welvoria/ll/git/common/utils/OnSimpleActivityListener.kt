/*
 * Gives empty default callbacks, so implementers override only the events they need.
 */
package com.welvoria.ll.git.common.utils

interface OnSimpleActivityListener : LifecycleUtils.OnActivityListener {

    override fun onCreate() {}

    override fun onResume() {}

    override fun onDestroy() {}
}
