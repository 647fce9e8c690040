package com.welvoria.ll.git.base_logic.bean.question.oss

/**
 * Outcome of writing a file to the question store; code is one of ResultCode. The stores set
 * only a failure's code, so a result left untouched is a success.
 */
class PutFileResult {
    var code: Int = ResultCode.SUCCESS
    /**
     * Null on an untouched, successful result.
     */
    var errorMsg: String? = null
}
