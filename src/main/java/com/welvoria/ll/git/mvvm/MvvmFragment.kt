/*
 * Binds a lazy-loading data-binding fragment to MvvmDelegateImp: the delegate is created lazily
 * with this fragment as host, the binding root serves as rootView, and initCommonView runs the
 * delegate's setup before initView.
 */
package com.welvoria.ll.git.mvvm

import android.view.View
import androidx.databinding.ViewDataBinding
import com.welvoria.ll.git.core.RLazyFragment
import com.welvoria.ll.git.mvvm.view.IStateView

/**
 *    Description: MvvmLibrary
 */
abstract class MvvmFragment<VB : ViewDataBinding> : RLazyFragment<VB>(), MvvmView {

    override fun getEmptyRetry(): Boolean = true

    override val delegateImp by lazy {
        MvvmDelegateImp(this)
    }

    override fun rootView(): View {
        return  binding.root
    }

    override fun getStateView(state: Int) = delegateImp.getStateView(state)

    override fun initCommonView() {
        delegateImp.initCommonView()
        initView()
    }
}
