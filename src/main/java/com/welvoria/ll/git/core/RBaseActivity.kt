package com.welvoria.ll.git.core

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * An activity shown from its data-binding layout [layoutId]; its [delegateImp] follows its
 * lifecycle (set up once onCreate is through).
 */
abstract class RBaseActivity<VB : ViewDataBinding> : AppCompatActivity() {

    abstract val layoutId: Int

    abstract val delegateImp: BaseDelegate

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the window and theme are set up when the layout is
        // inflated.
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Without an owner, LiveData used in the layout is not observed and the views never
        // update.
        binding.lifecycleOwner = this
        // Added once the binding exists, so the delegate's callbacks can reach it. In MvvmActivity
        // this first use also builds the lazy delegate.
        lifecycle.addObserver(delegateImp)
        afterOnCreate()
    }

    /** Hook for subclasses, run once onCreate has set the content view. */
    open fun afterOnCreate() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegateImp.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegateImp.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        delegateImp.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        delegateImp.onTrimMemory(level)
    }
}
