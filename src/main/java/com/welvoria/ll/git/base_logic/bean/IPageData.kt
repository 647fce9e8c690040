package com.welvoria.ll.git.base_logic.bean

/*
 * 分页类型数据模版
 * */
data class IPageData<T>(
    val end: Int?,
    val page: Int?, //当前页
    val results: T?, //条目列表
    val size: Int?, //每页大小
    val start: Int?,
    val totalElements: Int?, //总条目数
    val totalPages: Int?, //总页数
)
