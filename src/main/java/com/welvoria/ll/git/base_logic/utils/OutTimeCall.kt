package com.welvoria.ll.git.base_logic.utils

/**
 * 超时提示对外的回调
 */
interface OutTimeCall{

    /**
     * 当发现当前操作是超时是调用回调，并提示用户
     */
    fun outTimeConfirm()
}
