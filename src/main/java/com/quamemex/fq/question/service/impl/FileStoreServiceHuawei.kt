/*
 * Reads, writes and checks objects in an OBS bucket, building the client lazily from credentials
 * that the inherited getAuth supplies. Each public operation first takes the bucket from that auth
 * and gives null or false when none is available, then hands off to a private overload. The
 * private overloads get a client through getObsClient, map the path with getSavePath, make the
 * network call on Dispatchers.IO and turn exceptions into result codes instead of throwing. The
 * client field is shared across calls, and close releases it and clears it so the next call
 * rebuilds it.
 */
package com.quamemex.fq.question.service.impl

import android.util.Log

import com.quamemex.fq.question.service.iface.GetFileTransform
import com.quamemex.fq.question.utils.OssUtils
import com.obs.services.ObsClient
import com.obs.services.ObsConfiguration
import com.obs.services.exception.ObsException
import com.obs.services.model.ObjectMetadata
import com.obs.services.model.PutObjectResult
import com.welvoria.ll.git.base_logic.bean.question.oss.Auth
import com.welvoria.ll.git.base_logic.bean.question.oss.GetFileResult
import com.welvoria.ll.git.base_logic.bean.question.oss.PutFileResult
import com.welvoria.ll.git.base_logic.ext.postMyException

import java.io.ByteArrayInputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileStoreServiceHuawei(
  authKey: String,
  authFun: suspend () -> Auth?
) : FileStoreServiceAbs(authKey, authFun) {

  /**
   * Cached client, rebuilt by getObsClient when it is null or timeout() reports expiry, and
   * cleared by close.
   */
  private var obsClient: ObsClient? = null
  val TAG = "FileStoreServiceHuawei"
  suspend fun getObsClient(): ObsClient? {
    if (obsClient == null || timeout()) {//客户端不存在或者已过期
      // If getAuth yields null, no client is built and the previous value is returned as is, which
      // may be null or expired.
      getAuth()?.let {

        var config = ObsConfiguration()
        config.socketTimeout = 15000
        config.connectionTimeout = 15000
        config.maxErrorRetry = maxErrorRetry
        config.endPoint = it.endpoint
        // 创建ObsClient实例
        obsClient = ObsClient(
          it.accessKey,
          it.secretKey,
          it.securityToken,
          config
        )

      }
    }

    return obsClient
  }

  private suspend fun <T> get(bucket: String, path: String, fileTransform: GetFileTransform<T>):
      GetFileResult<T>? {

    val obsClient = getObsClient() ?: return null

    val result = GetFileResult<T>()
    try {
      // Result fields are set inside the IO block, so a thrown exception leaves data unset and the
      // catch blocks fill in code instead.
      withContext(Dispatchers.IO) {
        val savePath = getSavePath(path)
        Log.d(TAG, "huawei savePath  $savePath  bucket=$bucket")

        val obsObject = obsClient.getObject(bucket, savePath)

        // 读取对象内容
        val data = fileTransform.apply(obsObject.objectContent)
        result.data = data
      }

      Log.d(TAG, this::class.java.toString() + ">>获取课程信息成功")

    } catch (e: ObsException) {
      // 不存在
      if (e.responseCode == 404) {
        result.code = 404
      } else {
        result.code = 0
        result.errorMsg = e.errorMessage
      }
      postMyException(e)

    } catch (e: Exception) {
      result.code = 0
      result.errorMsg = e.localizedMessage
      postMyException(e)
    }

    return result
  }

  override suspend fun <T> get(path: String, fileTransform: GetFileTransform<T>): GetFileResult<T>? {
    val bucket = getAuth()?.bucket ?: return null
    return get(bucket, path, fileTransform)
  }

  private suspend fun put(bucket: String, path: String, bytes: ByteArray):
      PutFileResult? {

    val obsClient = getObsClient() ?: return null

    val result = PutFileResult()
    try {
      withContext(Dispatchers.IO) {
        val savePath = getSavePath(path)
        val byteArrayInputStream = ByteArrayInputStream(bytes)
        val metadata = ObjectMetadata()
        // The MD5 is read from a separate stream so the upload stream is still at its start when
        // putObject reads it.
        metadata.contentMd5 = obsClient.base64Md5(ByteArrayInputStream(bytes))

        val putObjectResult: PutObjectResult = obsClient.putObject(
          bucket, savePath,
          byteArrayInputStream, metadata
        )

        // A non-success status is thrown so the generic catch below records it the same way as
        // transport errors.
        if (!OssUtils.codeIsSuccess(putObjectResult.statusCode))
          throw Exception("华为云上传失败(题库,时间需要+8) -> path:${path},code:${putObjectResult.statusCode},msg:${putObjectResult}")
      }
    } catch (e: Exception) {
      e.printStackTrace()
      result.code = 0
      result.errorMsg = e.message
      postMyException(e)
    }

    return result
  }

  override suspend fun put(path: String, bytes: ByteArray): PutFileResult? {
    val bucket = getAuth()?.bucket ?: return null
    return put(bucket, path, bytes)
  }

  override suspend fun doesObjectExist(path: String): Boolean {
    val bucket = getAuth()?.bucket ?: return false
    return doesObjectExist(bucket, path)
  }

  private suspend fun doesObjectExist(bucket: String, path: String):
      Boolean {

    // This stays false on any failure, so an error reaches callers the same way as a missing
    // object.
    var isExist = false
    val obsClient = getObsClient() ?: return isExist
    val obsPath = getSavePath(path)

    try {
      withContext(Dispatchers.IO) {
        isExist = obsClient.doesObjectExist(bucket, obsPath)
      }
    } catch (e: ObsException) {
      if (e.responseCode == 404) {
        isExist = false
      }
      postMyException(e)
    } catch (e: Exception) {
      postMyException(e)
    }

    return isExist
  }

  override fun close() {
    try {
      obsClient?.close()
      // Clearing the field makes a later getObsClient call create a fresh client.
      obsClient = null

    } catch (e: IOException) {
      e.printStackTrace()
    }
  }

}
