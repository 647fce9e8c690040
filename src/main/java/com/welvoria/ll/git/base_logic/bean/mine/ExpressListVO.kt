/*
 * Holds a parcel's tracking result, with its steps as LogisticsState entries.
 */
package com.welvoria.ll.git.base_logic.bean.mine

data class ExpressListVO(
    val deliverystatus: Any?,
    val detail: Any?,
    val expName: Any?,
    val list: List<LogisticsState>?,
    val logo: Any?,
    val number: String?,
    val result: String?
)
