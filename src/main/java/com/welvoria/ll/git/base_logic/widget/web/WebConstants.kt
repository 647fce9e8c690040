/*
 * Holds the namespace name shared with the page's JavaScript side.
 */
package com.welvoria.ll.git.base_logic.widget.web

class WebConstants {

    companion object {
        /**
         * js中定义的nameSpace
         */
        const val NAME_SPACE = "Native"
    }

}
