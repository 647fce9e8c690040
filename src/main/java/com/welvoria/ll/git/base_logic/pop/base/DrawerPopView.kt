/*
 * Base drawer popup that exposes its content as a typed data binding for subclasses.
 */
package com.welvoria.ll.git.base_logic.pop.base

import android.content.Context

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.lxj.xpopup.core.DrawerPopupView

open class DrawerPopView<VB : ViewDataBinding> : DrawerPopupView {

    lateinit var binding: VB

    constructor(context: Context) : super(context)

    override fun initPopupContent() {
        super.initPopupContent()
        // Binds the first child of the drawer container, so the content layout must be that child
        // and must be a data binding layout, or the !! throws.
        drawerContentContainer.getChildAt(0).let {
            DataBindingUtil.bind<ViewDataBinding>(it)!!.let {
                @Suppress("UNCHECKED_CAST")
                binding = it as VB
            }
        }
    }

    fun isInitBinding() = this::binding.isInitialized
}
