package com.welvoria.ll.git.core

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Shared behaviour of a screen, driven by its host's lifecycle: the host adds it as an observer
 * and hands on the calls a lifecycle observer does not get.
 */
interface BaseDelegate : DefaultLifecycleObserver {
    /**
     * RLazyFragment forwards these two view calls; RBaseActivity does not call them.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?)
    fun onDestroyView()
    fun onLowMemory()
    fun onTrimMemory(level: Int)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
