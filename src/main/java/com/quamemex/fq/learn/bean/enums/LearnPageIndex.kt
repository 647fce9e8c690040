/*
 * Integer page indexes: grouped list 0, flat list 1, hot 2.
 */
package com.quamemex.fq.learn.bean.enums

interface LearnPageIndex {
    companion object {
        const val GROUP = 0//分组型列表
        const val LIST = 1//列表型列表
        const val HOT = 2//热门
    }
}
