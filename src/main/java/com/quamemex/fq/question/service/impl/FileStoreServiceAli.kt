/*
 * Wraps the Alibaba Cloud OSS client for downloading, uploading and checking objects. A single
 * OSSClient is built lazily from the credentials returned by getAuth(), and is rebuilt whenever
 * none is cached or timeout() reports true. Each public override first takes the bucket from
 * getAuth() and returns null or false when there is none. It then delegates to a private overload
 * that maps the path through getSavePath(), runs the blocking SDK call on Dispatchers.IO, and
 * turns failures into result codes reported through postMyException.
 */
package com.quamemex.fq.question.service.impl

import android.content.Context
import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.quamemex.fq.question.service.iface.GetFileTransform
import com.quamemex.fq.question.utils.OssUtils
import com.welvoria.ll.git.base_logic.bean.question.oss.Auth
import com.welvoria.ll.git.base_logic.bean.question.oss.GetFileResult
import com.welvoria.ll.git.base_logic.bean.question.oss.PutFileResult
import com.welvoria.ll.git.base_logic.ext.postMyException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 阿里云oss
 */
class FileStoreServiceAli(
    val context: Context,//上下文
    authKey: String,//资源token的存储key
    authFun: suspend () -> Auth?//获取资源token的函数
) : FileStoreServiceAbs(authKey, authFun) {
    private val TAG: String = "FileStoreServiceAli"

    /**
     * Cached client, shared by get, put and doesObjectExist; it is null until the first
     * getOssClient call and again after close.
     */
    private var ossClient: OSSClient? = null

    /**
     * 获取oss实例
     */
    suspend fun getOssClient() = if (ossClient == null || timeout()) {
        // If getAuth() returns null, let yields null and nothing is assigned, so the previously
        // cached client (possibly null) is returned unchanged.
        getAuth()?.let {
            //配置类如果不设置，会有默认配置
            val conf = ClientConfiguration().apply {
                // Both timeouts are in milliseconds: 15 * 1000 = 15000, i.e. 15 seconds.
                connectionTimeout = 15 * 1000//连接超时
                socketTimeout = 15 * 1000//socket超时
                maxConcurrentRequest = 5//最大并发请求数
                // The retry count comes from the base class property, not from this class.
                maxErrorRetry = this@FileStoreServiceAli.maxErrorRetry//失败后最大重试次数
            }
            val credentialProvider = OSSStsTokenCredentialProvider(
                it.accessKey, it.secretKey, it.securityToken
            )
            // Replaces any earlier client, so later calls use the new credentials.
            ossClient = OSSClient(context, it.endpoint, credentialProvider, conf)
        }
        ossClient
    } else {
        ossClient
    }

    private suspend fun <T> get(
        bucket: String,
        path: String,
        fileTransform: GetFileTransform<T>
    ): GetFileResult<T>? {
        // A missing client yields null rather than a GetFileResult with an error code.
        val client = getOssClient() ?: return null
        val savePath = getSavePath(path)
        Log.d(TAG, "ali savePath  " + savePath)
        val get = GetObjectRequest(bucket, savePath)
        val getFileResult = GetFileResult<T>()
        // Progress is only logged; it does not affect the result.
        get.setProgressListener { request, currentSize, totalSize ->
            Log.d(TAG, "$currentSize  total_size: $totalSize")
        }
        try {
            // The SDK call blocks, so it runs on the IO dispatcher; fileTransform reads the object
            // stream inside the same block.
            withContext(Dispatchers.IO) {
                val result = client.getObject(get)
                Log.d(TAG, "Content-Length=" + result.contentLength)
                val objectContent = result.objectContent
                getFileResult.data = fileTransform.apply(objectContent)
            }
            Log.d(
                TAG,
                "$javaClass>>获取课程信息成功"
            )
            return getFileResult
        } catch (e: ServiceException) {
            // A 404 sets code 404 with no errorMsg, so callers can tell a missing object apart
            // from other service errors, which get code 0 and the raw message; both cases are
            // still reported.
            if (e.statusCode == 404) {
                getFileResult.code = 404
            } else {
                getFileResult.code = 0
                getFileResult.errorMsg = e.getRawMessage()
            }
            postMyException(e)
            return getFileResult
        } catch (e: Exception) {
            getFileResult.code = 0
            getFileResult.errorMsg = e.localizedMessage
            postMyException(e)
            return getFileResult
        }
    }


    override suspend fun <T> get(
        path: String,
        fileTransform: GetFileTransform<T>
    ): GetFileResult<T>? {
        return get(getAuth()?.bucket ?: return null, path, fileTransform)
    }


    private suspend fun put(
        bucket: String,
        path: String,
        bytes: ByteArray
    ): PutFileResult? {
        val client = getOssClient() ?: return null
        val putFileResult = PutFileResult()
        return try {
            // getSavePath is called inside try, so its exceptions also become a failed
            // PutFileResult.
            val savePath = getSavePath(path)
            var put =
                PutObjectRequest(
                    bucket, savePath, bytes, ObjectMetadata()
                        .apply { contentMD5 = BinaryUtil.calculateBase64Md5(bytes) }
                )

            withContext(Dispatchers.IO) {
                val putObject = client.putObject(put)
                // A non-success status is turned into an exception, so the catch below builds the
                // failure result.
                if (!OssUtils.codeIsSuccess(putObject.statusCode)) {
                    throw Exception("阿里云上传失败(题库,时间需要+8) -> path:" + path + ",msg:" + putObject.toString())
                }
            }
            // On success, the PutFileResult is returned with the default field values it was
            // constructed with.
            putFileResult
        } catch (e: Exception) {
            e.printStackTrace()
            putFileResult.code = 0
            putFileResult.errorMsg = e.message
            postMyException(e)
            putFileResult
        }
    }

    override suspend fun put(
        path: String,
        bytes: ByteArray
    ): PutFileResult? {
        return put(getAuth()?.bucket ?: return null, path, bytes)
    }

    override suspend fun doesObjectExist(path: String): Boolean {
        return doesObjectExist(getAuth()?.bucket ?: return false, path)
    }


    private suspend fun doesObjectExist(
        bucket: String,
        path: String
    ): Boolean {
        val client = getOssClient() ?: return false
        // result stays false when any exception is caught, so false covers both a missing object
        // and a failed check.
        var result = false
        val savePath = getSavePath(path)
        try {
            withContext(Dispatchers.IO) {
                result = client.doesObjectExist(bucket, savePath)
            }
        } catch (e: ServiceException) {
            if (e.statusCode == 404) {
                result = false
            }
            postMyException(e)
        } catch (e: Exception) {
            postMyException(e)
        }
        return result
    }

    /**
     * Only drops the reference; the next getOssClient call builds a new client.
     */
    override fun close() {
        if (ossClient != null) {
            ossClient = null
        }
    }
}
