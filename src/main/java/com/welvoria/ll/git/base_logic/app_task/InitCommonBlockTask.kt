/*
 * Startup task that sets up shared libraries: routing with ARouter, a Glide-based image engine for
 * the picture selector, and the default header and footer for every SmartRefreshLayout.
 */
package com.welvoria.ll.git.base_logic.app_task

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.config.PictureSelectionConfig
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.utils.pic.GlideEngine
import com.welvoria.ll.git.base_logic.widget.refresh.MyRefreshHeader
import com.welvoria.ll.git.base_logic.widget.refresh.SmartFooter
import com.welvoria.ll.git.common.flow.MTask
import com.welvoria.ll.git.common.utils.AppGlobals
import com.welvoria.ll.git.core.App
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class InitCommonBlockTask : MTask(TaskConstants.InitCommonBlock, false, true) {
    override fun run(name: String) {
        // Uses App.instance when AppGlobals has no application yet.
        val application = AppGlobals.get() ?: App.instance
        initARouter(application)
        PictureSelectionConfig.imageEngine = GlideEngine.createGlideEngine()
        initRefreshStyle()
    }

    private fun initARouter(application: Application) {
        // ARouter reads these switches during init, so they must be set before the init call
        // below.
        if (App.isDebug) {
            // 打印日志
            ARouter.openLog()
            // 开启调试模式
            ARouter.openDebug()
        }
        ARouter.init(application)
    }

    /**
     * The creators are stored and run later, once for each refresh layout that needs a default
     * header or footer, so the rebound and color settings are applied to each such layout.
     */
    private fun initRefreshStyle() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setReboundDuration(0) //设置列表打开或关闭的动画效果长度  0 ==关闭
            layout.setPrimaryColorsId(R.color.white, R.color.color_666666) //全局设置主题颜色
            // The lambda's last expression is the header handed back to the layout.
            MyRefreshHeader(context)
        }

        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            SmartFooter(context).setDrawableSize(20f)
        }
    }
}
