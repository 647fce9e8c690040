/*
 * Contract for a path-keyed file store: get reads content at a path and converts it to type T
 * through a GetFileTransform, put uploads raw bytes, and close ends use of the store.
 */
package com.quamemex.fq.question.service.iface

import com.welvoria.ll.git.base_logic.bean.question.oss.GetFileResult
import com.welvoria.ll.git.base_logic.bean.question.oss.PutFileResult

interface IFileStoreService {

    @Throws(Exception::class)
    suspend fun <T> get(path: String, fileTransform: GetFileTransform<T>): GetFileResult<T>?

    @Throws(Exception::class)
    suspend fun put(path: String, bytes: ByteArray): PutFileResult?

    suspend fun doesObjectExist(path: String): Boolean

    fun close()
}
