/*
 * Base full-screen popup that exposes its content as a typed data binding and styles its dialog's
 * system bars when shown. Subclasses override isDarkFont and navigationBarColor, and onShow reads
 * both before applying the popupInfo flags that hide the status and navigation bars.
 */
package com.welvoria.ll.git.base_logic.pop.base

import android.content.Context
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.lxj.xpopup.core.FullScreenDialog
import com.lxj.xpopup.impl.FullScreenPopupView
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.setStatusBarDarkFont
import com.welvoria.ll.git.base_logic.ext.isNight

open class FullPopView<VB : ViewDataBinding> : FullScreenPopupView {

    lateinit var binding: VB

    constructor(context: Context) : super(context)

    override fun initPopupContent() {
        super.initPopupContent()
        DataBindingUtil.bind<ViewDataBinding>(popupImplView)!!.let {
            @Suppress("UNCHECKED_CAST")
            binding = it as VB
        }
    }

    fun isInitBinding() = this::binding.isInitialized

    /*是否是深色状态栏字体*/
    open fun isDarkFont(): Boolean {
        // Dark status-bar text by default, light when night mode is on.
        return !isNight()
    }

    /** 底部通栏颜色*/
    @ColorRes
    open fun navigationBarColor(): Int {
        return R.color.color_bg_module_floor
    }

    /** 触发了onShow之后*/
    fun getDialog(): FullScreenDialog? = dialog



    override fun onShow() {
        // With no dialog, none of the bar styling below is applied.
        getDialog()?.apply {
            setStatusBarDarkFont(
                isDarkFont = isDarkFont(),
                navBarColor = navigationBarColor()
            )

            // When hasStatusBar is false, FLAG_FULLSCREEN is set on the window so the status bar
            // is hidden.
            if (!popupInfo.hasStatusBar) {
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
            // When hasNavigationBar is false, the navigation bar is hidden too.
            if (!popupInfo.hasNavigationBar) hideNavigationBar()
        }
    }
}
