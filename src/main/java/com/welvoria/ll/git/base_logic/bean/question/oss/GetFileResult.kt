package com.welvoria.ll.git.base_logic.bean.question.oss

/**
 * Outcome of reading a file from the question store; code is one of ResultCode.
 */
class GetFileResult<T> {
    var code: Int = ResultCode.ERROR
    var data: T? = null
    var errorMsg: String? = null
}
