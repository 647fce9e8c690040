/*
 * Common setters for a placeholder view's image, tip text and retry text.
 */
package com.welvoria.ll.git.mvvm.view

interface IStateView {
    fun setImg(imgId: Int)
    fun setTip(tip: String)
    fun setRetryTip(tip: String)
}
