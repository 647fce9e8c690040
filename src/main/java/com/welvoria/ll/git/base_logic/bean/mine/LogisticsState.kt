package com.welvoria.ll.git.base_logic.bean.mine

/**
 * Status, tag and time are plain nullable strings with no parsing.
 */
data class LogisticsState(
    val status: String?, //状态码
    val tag: String?, //标签
    val time: String? //时间
)
