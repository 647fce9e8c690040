package com.welvoria.ll.git.base_logic.bean.app

/**
 * Answer of the upload endpoints: where the uploaded file can be fetched.
 */
data class UploadBean(
    var url: String? = null,
)
