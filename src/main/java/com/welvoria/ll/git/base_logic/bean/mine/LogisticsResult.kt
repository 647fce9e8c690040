package com.welvoria.ll.git.base_logic.bean.mine

/**
 * All paging fields are nullable; results may be null rather than an empty list.
 */
data class LogisticsResult(
    val end: Int?,//结束下标
    val hasNext: Any?,//是否有下个页面
    val page: Int?,//第几页
    val results: List<LogisticsItem>?,//物流结果
    val size: Int?,//大小
    val start: Int?,//开始下标
    val totalElements: Int?,//总个数
    val totalPages: Int?//总页数
)
