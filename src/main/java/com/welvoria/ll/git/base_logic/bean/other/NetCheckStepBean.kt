/*
 * Holds one network check step: its description, frequency, ordering, target, result lines and an
 * optional bitmap.
 */
package com.welvoria.ll.git.base_logic.bean.other

import android.graphics.Bitmap

data class NetCheckStepBean(
    val desp: String?,
    val frequency: Int?,
    val id: Int?,
    val sort: Int?,
    val type: String?,
    val url: String?,
    var result: List<String>?,
    var bitmap: Bitmap?,
)
