package com.welvoria.ll.git.base_logic.bean.question.oss

/**
 * Outcome of reading a file from the question store; code is one of ResultCode. The stores set
 * only a failure's code, so a result left untouched is a success.
 */
class GetFileResult<T> {
    var code: Int = ResultCode.SUCCESS
    /**
     * Null on a failure and also on an untouched result, so check code before data.
     */
    var data: T? = null
    var errorMsg: String? = null
}
