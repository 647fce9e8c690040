/*
 * Lets a class opt into event listening, off by default.
 */
package com.welvoria.ll.git.base_logic

interface IUseEventBus {
    /**
     * 是否使用事件监听
     */
    fun useEventBus(): Boolean {
        return false
    }
}
