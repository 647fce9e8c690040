/*
 * Holds one page of grouping entries: paging counters plus a results list of GroupingBean records.
 */
package com.welvoria.ll.git.base_logic.bean.store

/**
 * Every property is nullable, so a missing counter or results list reaches callers as null.
 */
data class GroupingList(
    val end: Int?,
    val hasNext: Any?,
    val page: Int?,
    val results: List<GroupingBean>?,
    val size: Int?,
    val start: Int?,
    val totalElements: Int?,
    val totalPages: Int?
) {
    /**
     * Only curTime is a var and can change after construction.
     */
    data class GroupingBean(
        val createTime: Long?,
        val expireTime: Long?,
        val goodsId: String?,
        val groupId: String?,
        val groupNumber: Int?,
        val groupRole: Int?,
        val headUrl: String?,
        val joinNumber: Int?,
        val nickName: String?,
        val oid: String?,
        val status: Int?,
        val succeedTime: Int?,
        val uid: Int?,
        val updateTime: Int?,
        var curTime: Long?
    )
}
