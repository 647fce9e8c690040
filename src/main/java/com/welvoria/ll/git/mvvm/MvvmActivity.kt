package com.welvoria.ll.git.mvvm

import android.view.View
import androidx.databinding.ViewDataBinding
import com.welvoria.ll.git.core.RBaseActivity

/**
 *    Description: MvvmLibrary
 */
abstract class MvvmActivity<VB : ViewDataBinding> : RBaseActivity<VB>(), MvvmView {

    /**
     * Lazy, so the delegate is built on first use in onCreate rather than while the activity is
     * constructed.
     */
    override val delegateImp by lazy {
        MvvmDelegateImp(this)
    }

    override fun rootView(): View {
        // Valid only once onCreate has set binding; before that, lateinit throws.
        return binding.root
    }

    override fun getStateView(state: Int) = delegateImp.getStateView(state)

    /**
     * Shared views are set up before initView, so subclasses can use the toolbar and state view.
     */
    override fun initCommonView() {
        delegateImp.initCommonView()
        initView()
    }
}
