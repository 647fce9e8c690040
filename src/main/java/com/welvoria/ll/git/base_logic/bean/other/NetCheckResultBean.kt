/*
 * Serializable holder for one network check's type, target URL and result lines.
 */
package com.welvoria.ll.git.base_logic.bean.other

import java.io.Serializable

data class NetCheckResultBean(
    val type: String?,
    val url: String?,
    var result: List<String>?,
) : Serializable
