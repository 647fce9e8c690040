/*
 * Holds one system notice record, with every field nullable, and nests its text body in a
 * NoticeContent.
 */
package com.welvoria.ll.git.base_logic.bean.home

/**
 * Fields typed Any? can hold a value of any type, so callers must check its runtime type before
 * use.
 */
data class SystemNotice(
    val appId: Int?,
    val createTime: Int?,
    val flag: Int?,
    val id: Int?,
    val image: Any?,
    val imageTexts: Any?,
    val isDel: Int?,
    val openType: Any?,
    val sendTime: Int?,
    val template: Any?,
    val text: NoticeContent?,
    val title: String?,
    val type: Int?
) {

    /**
     * Text body of a notice.
     */
    data class NoticeContent(
        val content: String?,
        val id: Int?,
        val systemId: Int?,
        val url: Any?
    )
}
