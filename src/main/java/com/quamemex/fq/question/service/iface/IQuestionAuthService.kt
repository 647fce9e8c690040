/*
 * Contract for fetching an access token for one course. The documented type parameter is expected
 * to be one of the companion constants, 1 or 2.
 */
package com.quamemex.fq.question.service.iface

import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.bean.question.oss.Auth

interface IQuestionAuthService {
    companion object {
        const val AUTH_COURSE: Short = 1
        const val AUTH_USER_LOG: Short = 2
    }

    /**
     * 获取oss操作权限
     * @param courseId 课程id
     * @param type 权限类型
     * @return oss权限token
     */
    @Throws(HttpException::class)
    suspend fun getAuth(courseId: String, type: Short): Auth?
}
