/*
 * Contract a host implements for MvvmDelegateImp: its view model, root view, no-more tip,
 * empty-retry switch and setup hooks.
 */
package com.welvoria.ll.git.mvvm

import android.view.View
import com.welvoria.ll.git.mvvm.view.IStateView

/**
 *    Description: MvvmLibrary
 */
interface MvvmView {

    val viewModel: BaseViewModel?

    fun getEmptyRetry(): Boolean = true

    val noMoreTip: String?

    fun rootView(): View

    fun getStateView(state: Int): IStateView?

    fun initCommonView()

    fun initView() {

    }
}
