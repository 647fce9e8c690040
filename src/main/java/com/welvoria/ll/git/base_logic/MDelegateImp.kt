/*
 * Adds app behaviour around MvvmDelegateImp's lifecycle callbacks for whatever object it serves.
 * For an MActivity it injects ARouter arguments and applies the status bar on create, pauses and
 * resumes image requests with the screen, forwards memory pressure to ImgUtils, and hides the
 * keyboard and progress dialog on destroy. For an IUseEventBus that opts in, it registers with the
 * default EventBus on create and unregisters on destroy.
 */
package com.welvoria.ll.git.base_logic

import androidx.lifecycle.LifecycleOwner

import com.welvoria.git.imgload.glide.ImgUtils
import com.welvoria.ll.git.mvvm.MvvmDelegateImp

import org.greenrobot.eventbus.EventBus

class MDelegateImp(private val master: Any):MvvmDelegateImp(master){
    override fun onCreate(owner: LifecycleOwner) {
        // Done before super.onCreate, so injected arguments and status bar state exist before the
        // base delegate's create work.
        if (master is MActivity<*>) {
            master.injectARouter()
            master.setStatusBar(master.isTransStatusBar())//用需求覆盖默认全局设定的值
        }
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (master is IUseEventBus && master.useEventBus() && !EventBus.getDefault().isRegistered(master)) {
            EventBus.getDefault().register(master)
        }
        super.onCreate(owner)
    }
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (master is MActivity<*>) {
            // Pairs with pauseRequests in onPause, so image loading runs only while the activity
            // is resumed.
            ImgUtils.getInstance().resumeRequests(master) //for glide
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (master is MActivity<*>) {
            ImgUtils.getInstance().pauseRequests(master)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (master is IUseEventBus && master.useEventBus() && EventBus.getDefault().isRegistered(master)) {
            EventBus.getDefault().unregister(master)
        }
        if (master is MActivity<*>) {
            // The focused view is made unfocusable before the keyboard is hidden and the dialog
            // cancelled.
            master.currentFocus?.isFocusable = false
            master.currentFocus?.isFocusableInTouchMode = false
            master.hideSoftKeyboard()
            master.cancelProgressDialog()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (master is MActivity<*>) { //for glide
            ImgUtils.getInstance().onTrimMemory(master, level)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (master is MActivity<*>) { //for glide
            ImgUtils.getInstance().onLowMemory(master)
        }
    }
}
