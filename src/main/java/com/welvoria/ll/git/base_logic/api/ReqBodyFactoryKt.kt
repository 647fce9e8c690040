/*
 * Extension helpers route objects, byte arrays and files through the shared ReqObj.reqBody factory
 * to build request bodies.
 */
@file:JvmName("ReqBodyFactoryKt")

package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.api.request.RequestObj
import java.io.File

fun Any.reqMap(): RequestObj = ReqObj.reqBody.req

/**
 * 转化成Body
 */
fun Any.toBody() = ReqObj.reqBody.build(this)


/**
 * 参数  byte数组
 */
fun ByteArray.toByteBody(keyName: String = "sign.jpg") = ReqObj.reqBody.build(keyName, this)


/**
 * 参数文件
 */
fun Any.toFilesBody(files: List<File>, extraParams: RequestObj? = null) = ReqObj.reqBody.build(extraParams, files)

/**
 * Wraps the file in a one-element list before delegating.
 */
fun File.toFileBody(extraParams: RequestObj? = null) = this.toFilesBody(listOf(this), extraParams)
