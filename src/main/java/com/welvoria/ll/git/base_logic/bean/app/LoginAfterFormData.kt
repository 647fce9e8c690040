package com.welvoria.ll.git.base_logic.bean.app

/**
 *
 *   des:  登录后回访信息
 */
data class LoginAfterFormData(
    val isNewUser: Int?,
) : ISaveRVFormData
