/*
 * Gives default bodies to the XPopupCallback hooks, so an implementer overrides only the ones it
 * needs. Dismissal goes through a private hook, and the back key is not intercepted by default.
 */
package com.welvoria.git.video.aliplayer.pop.base

import com.lxj.xpopup.interfaces.XPopupCallback

interface XPopAliCallback : XPopupCallback {

    /**
     * 弹窗创建完成，由于是异步的，所以调用如show等方法时候要通过判断isShown()等方法判断执行 如果isShown()是false意味着还没有创建完毕，需要延迟。弹窗每次打开都会回调
     */
    override fun onCreated() = Unit

    /**
     * 弹窗首次打开时，由于是异步的，所以在这时候进行View相关操作会无效。如果需要进行View相关操作，请通过onCreated()方法或者postDelay的方式。
     */
    override fun beforeShow() = Unit

    /**
     * 弹窗开始打开，动画开始执行。
     */
    override fun onShow() = Unit

    /**
     * 弹窗关闭，回调时候说明弹窗内部动画结束，View从window中被移除。弹窗执行dismiss时候会回调一次。
     */
    override fun onDismiss() = hideSystemUI()

    /**
     * Back按钮监听器的回调，如果返回true则本事件我消耗掉，不会再向上传递。
     *
     * 如果弹窗设置了isViewMode()为true，则不会调用此方法。可以借助Activity/Fragment调用拦截回退键，参考PartShadowPopupView 弹窗类
     *
     * @return 是否拦截回退按钮的事件
     */
    override fun onBackPressed(): Boolean = false

    /**
     * Because this is private, implementers cannot override it; to change what happens on dismiss,
     * override onDismiss instead.
     */
    private fun hideSystemUI() {
    }
}
