package com.welvoria.ll.git.mvvm.state

/**
 * 刷新
 */
data class RefreshState(var noMore: Boolean = false)
