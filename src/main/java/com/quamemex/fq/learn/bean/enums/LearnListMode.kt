/*
 * Integer codes selecting a grouped list (0) or a flat list (1).
 */
package com.quamemex.fq.learn.bean.enums

interface LearnListMode {
    companion object {
        const val GROUP = 0//分组型列表
        const val LIST = 1//列表型列表
    }
}
