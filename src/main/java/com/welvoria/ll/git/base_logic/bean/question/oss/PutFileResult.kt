package com.welvoria.ll.git.base_logic.bean.question.oss

/**
 * Outcome of writing a file to the question store; code is one of ResultCode.
 */
class PutFileResult {
    var code: Int = ResultCode.ERROR
    var errorMsg: String? = null
}
