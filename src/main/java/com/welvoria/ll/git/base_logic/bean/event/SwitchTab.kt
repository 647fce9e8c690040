/*
 * Holds an unchecked tab index; companion constants name the values 0 to 3.
 */
package com.welvoria.ll.git.base_logic.bean.event

data class SwitchTab(val index: Int) {
    companion object {
        const val TAB_FIND = 0
        const val TAB_LEARN = 1
        const val TAB_QUESTION = 2
        const val TAB_MINE = 3
    }
}
