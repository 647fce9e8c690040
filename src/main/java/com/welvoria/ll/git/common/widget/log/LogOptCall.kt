package com.welvoria.ll.git.common.widget.log

/**
 * Log面板交互
 */
interface LogOptCall {
    /**
     * 搜索上一个
     */
    fun searchPre(word: String)

    /**
     * 搜索下一个
     */
    fun searchNext(word: String)

    /**
     * 搜索
     */
    fun search(word: String)

    /**
     * 滚到顶部
     */
    fun scrollTop()

    /**
     * 滚到底部
     */
    fun scrollBot()

    /**
     * 清除
     */
    fun clear()

    /**
     * 关闭
     */
    fun close()
}
