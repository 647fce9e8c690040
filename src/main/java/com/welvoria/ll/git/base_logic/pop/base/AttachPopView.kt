/*
 * Base attached popup that exposes its inflated content as a typed data binding for subclasses.
 */
package com.welvoria.ll.git.base_logic.pop.base

import android.content.Context

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.lxj.xpopup.core.AttachPopupView

open class AttachPopView<VB : ViewDataBinding> : AttachPopupView {
    lateinit var binding: VB

    constructor(context: Context) : super(context)

    override fun initPopupContent() {
        super.initPopupContent()
        // The !! throws if the content view has no data binding, and the unchecked cast means VB
        // must match the layout from getImplLayoutId.
        DataBindingUtil.bind<ViewDataBinding>(popupImplView)!!.let {
            @Suppress("UNCHECKED_CAST")
            binding = it as VB
        }
    }

    /**
     * binding throws until initPopupContent has run, so callers can check here first.
     */
    fun isInitBinding() = this::binding.isInitialized
}
