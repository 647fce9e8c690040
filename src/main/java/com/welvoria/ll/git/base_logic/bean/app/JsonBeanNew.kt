package com.welvoria.ll.git.base_logic.bean.app

import com.contrarywind.interfaces.IPickerViewData

/**
 * One node of the province / city / area list (the OSS "pca" file): its name and the places
 * under it.
 */
data class JsonBeanNew(
    var name: String? = null,
    var children: List<JsonBeanNew>? = null,
) : IPickerViewData {
    /**
     * A null name shows as an empty picker row instead of "null".
     */
    override fun getPickerViewText(): String = name ?: ""
}
