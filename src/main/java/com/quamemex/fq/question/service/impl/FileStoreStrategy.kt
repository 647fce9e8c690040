/*
 * Reads and writes files through an ordered list of stores, returning the first success and then
 * copying the data to the other stores in the background. Stores are tried in the order they were
 * added. An exception from any store but the last is swallowed and the next store is tried, while
 * one from the last store propagates; running out of stores without success throws OssException.
 * Copy work goes onto a task queue in the companion object, which all instances share and which
 * runs one task at a time on HiExecutor; each task launches GlobalScope coroutines.
 * getFileStoreStrategy builds an instance with the Ali store first and, when AppConfig.isHJJY() is
 * true, a Huawei store second.
 */
package com.quamemex.fq.question.service.impl

import com.quamemex.fq.question.service.exception.OssException
import com.quamemex.fq.question.service.exception.PutNullException
import com.quamemex.fq.question.service.iface.GetFileTransform
import com.quamemex.fq.question.service.iface.IFileStoreService
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.question.oss.GetFileResult
import com.welvoria.ll.git.base_logic.bean.question.oss.PutFileResult
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.common.utils.HiExecutor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.oss.GetTikuOSSAuth
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.core.App

class FileStoreStrategy {
    /**
     * Insertion order is priority order: index 0 is always tried first and later entries are
     * fallbacks and copy targets.
     */
    private val fileStoreServices = LinkedList<IFileStoreService>()

    /**
     * Returns the same instance so calls can be chained.
     */
    fun addStrategy(strategy: IFileStoreService): FileStoreStrategy {
        fileStoreServices.add(strategy)
        return this
    }

    /**
     * Only a result with code 1 is returned. A null result or any other code is logged and the
     * next store is tried, and with no stores at all the method goes straight to OssException.
     */
    suspend fun <T> getUntilSuccess(path: String, fileTransform: GetFileTransform<T>): GetFileResult<T>? {
        fileStoreServices.forEachIndexed { index, ossService ->
            try {
                val result = ossService.get(path, fileTransform)
                if (result != null && result.code == 1) {
                    return result
                }
                LogUtils.e("错误信息 $path：${result?.errorMsg}")
            } catch (e: Exception) {
                // With two stores, an exception from store 0 falls through to store 1, and an
                // exception from store 1 is rethrown to the caller.
                if (index == fileStoreServices.size - 1) {
                    throw e
                }
            }
        }
        throw OssException("系统网络出现故障，故障码：999")
    }

    /**
     * 获取文件，所有存储都返回404时返回null
     * 命中后将内容异步补存到缺少该文件的存储中
     */
    suspend fun <T> getNeedReturnIfNotFound(path: String, fileTransform: GetFileTransform<T>): GetFileResult<T>? {
        // Counts stores that answered 404. A store returning null is skipped without being
        // counted, so then the method cannot return null and ends in OssException instead.
        var failOnceCount = 0
        // Earlier stores that answered 404; they are given a copy of the content after a later
        // store hits.
        val notFoundService = ArrayList<IFileStoreService>()
        for ((index, ossService) in fileStoreServices.withIndex()) {
            try {
                val result = ossService.get(path, fileTransform) ?: continue
                if (result.code == 1) {
                    // 已是最后一个存储且没有需要补存的存储时直接返回
                    if (index >= fileStoreServices.size - 1 && notFoundService.isEmpty()) {
                        return result
                    }
                    // Example: stores [A, B, C], A answers 404 and B hits. notFoundService is [A],
                    // and since index 1 < 2, C is checked with doesObjectExist and added if
                    // absent. Then A, and possibly C, receive the content.
                    addAsyncTask {
                        val saveTask = {
                            if (notFoundService.isNotEmpty()) {
                                GlobalScope.launch {
                                    // The stored bytes are rebuilt by serialising result.data with
                                    // gson, not taken from the raw file.
                                    val byte = MApp.gson.toJson(result.data).toByteArray()
                                    notFoundService.forEach { store ->
                                        try {
                                            // Each store receives its own copy of the serialised
                                            // array.
                                            store.put(path, byte.copyOf())
                                        } catch (e: Exception) {
                                            LogUtils.e("getNeedReturn->异步任务出错：" + e.message.nullSafe(""))
                                            e.printStackTrace()
                                        }
                                    }
                                    LogUtils.d("getNeedReturn->$path 异步任务完成")
                                }
                            } else {
                                LogUtils.d("getNeedReturn->" + path + " 没有异步任务")
                            }
                        }
                        // saveTask runs at the end of the same coroutine, so the existence checks
                        // on later stores have finished adding to notFoundService before any put
                        // starts.
                        if (index < fileStoreServices.size - 1) {
                            val afterNeedBackupServices = fileStoreServices.subList(index + 1, fileStoreServices.size)
                            GlobalScope.launch {
                                afterNeedBackupServices.forEach { ossService ->
                                    try {
                                        if (!ossService.doesObjectExist(path)) {
                                            // If the existence check throws, that store is logged
                                            // and left out of the copy.
                                            notFoundService.add(ossService)
                                        }
                                    } catch (e: Exception) {
                                        LogUtils.e("getNeedReturn->异步任务出错：" + e.message.nullSafe(""))
                                        e.printStackTrace()
                                    }
                                }
                                saveTask()
                            }
                        } else {
                            saveTask()
                        }

                    }
                    // The caller gets the result at once, and the copying happens later on the
                    // task queue.
                    return result
                } else if (result.code == 404) {
                    // Example: two stores both answering 404 makes failOnceCount 2, equal to the
                    // size, so the method returns null.
                    failOnceCount++
                    if (failOnceCount == fileStoreServices.size) {
                        return null
                    }
                    // The final 404 returns before this line, so only stores followed by another
                    // attempt are recorded.
                    notFoundService.add(ossService)
                    continue
                }
                // Codes other than 1 and 404 are logged and the next store is tried without
                // recording the store for copying.
                LogUtils.e("错误信息 $path：${result.errorMsg}")
            } catch (e: Exception) {
                if (index == fileStoreServices.size - 1) {
                    throw e
                }
            }
        }
        throw OssException("系统网络出现故障，故障码：999")
    }

    /**
     * 上传文件
     * 1. 获取所有的OssService进行Put操作
     * 2. Put有一个成功则停止Put
     */
    suspend fun putUntilSuccess(path: String, bytes: ByteArray?): PutFileResult? {
        // Null or zero-length data is rejected before any store is contacted.
        if (bytes == null || bytes.isEmpty()) {
            throw PutNullException("put null bytes")
        }

        fileStoreServices.forEachIndexed { index, ossService ->
            try {
                // Each store is given its own copy of the caller's array, which is reused for the
                // later background puts.
                val result = ossService.put(path, bytes.copyOf())
                if (result != null && result.code == 1) {
                    // When the succeeding store is the last one, there is nothing to copy to and
                    // no task is queued.
                    if (index < fileStoreServices.size - 1) {
                        addAsyncTask {
                            val afterNeedPutServices = fileStoreServices.subList(index + 1, fileStoreServices.size)
                            if (afterNeedPutServices.size > 0) {
                                GlobalScope.launch {
                                    afterNeedPutServices.forEach { ossService ->
                                        try {
                                            // Put results are ignored here, and only exceptions
                                            // are logged.
                                            ossService.put(path, bytes.copyOf())
                                        } catch (e: Exception) {
                                            LogUtils.e("putUntil->异步任务出错：" + e.message.nullSafe(""))
                                            e.printStackTrace()
                                        }
                                    }
                                    LogUtils.d("putUntil->$path 异步任务完成")
                                }
                            }
                        }
                    }
                    return result
                }
                LogUtils.e("错误信息 $path：${result?.errorMsg}")
            } catch (e: Exception) {
                if (index == fileStoreServices.size - 1) {
                    throw e
                }
            }
        }
        throw OssException("系统网络出现故障，故障码：999")
    }

    ////////////////////////////////// 异步任务开始 //////////////////////////////////////////

    private companion object {
        /**
         * 是否正在循环执行任务
         */
        private var isLooping = false

        /**
         * 异步任务集合
         */
        private val linkedTasks = LinkedList<() -> Any>()
    }

    /**
     * 添加异步任务
     */
    private fun addAsyncTask(task: () -> Any) {
        // Appends to the shared queue and starts the loop only if it is idle.
        linkedTasks.add(task)
        executeTasks()
    }

    /**
     * 执行多线程任务
     */
    private fun executeTask(task: () -> Any, comp: () -> Unit) {
        // The queued lambda runs in onBackground, and onCompleted triggers the next task, which
        // keeps tasks strictly sequential. Each task returns once its coroutine is launched, so
        // the queue does not wait for the puts themselves.
        HiExecutor.execute(object : HiExecutor.HiRunnable<Any>() {
            override fun onBackground(): Any? {
                return task()
            }

            override fun onCompleted(any: Any?) {
                comp()
            }
        })
    }

    /**
     * 执行下一个任务
     * 1. 如果没有剩余任务，则 isLooping = false
     * 2. 否则取出队首任务执行多线程任务，并在最后执行自身方法
     */
    private fun executeNextTask() {
        // Sets isLooping while a task is in flight so executeTasks does not start a second chain.
        if (linkedTasks.iterator().hasNext()) {
            isLooping = true
            try {
                val current = linkedTasks.removeFirst()
                executeTask(current) {
                    executeNextTask()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If starting a task fails, the loop stops and any remaining tasks wait until the
                // next addAsyncTask.
                isLooping = false
            }
        } else {
            isLooping = false
        }
    }

    /**
     * 循环执行任务
     */
    private fun executeTasks() {
        // A call made while a task is running only enqueues, because the running chain picks the
        // new task up.
        if (!isLooping) {
            executeNextTask()
        }
    }

    ////////////////////////////////// 异步任务结束 //////////////////////////////////////////

    fun close() {
        // Closes every store and clears the shared loop flag, so the next addAsyncTask from any
        // instance starts a new chain.
        fileStoreServices.forEach { it.close() }
        isLooping = false
    }
}

/**
 * Builds a strategy whose store key and credential lambdas come from the user course and type.
 */
fun getFileStoreStrategy(
    userCourse: UserCourse,
    api: ApiQuestion,
    type: Short
): FileStoreStrategy {
    val strategy = FileStoreStrategy()
    var key = ""
    // Example: with userId 7, courseId c1 and type 2, the HJJY key is 7_c1_2. In the other branch
    // the chapter file name and exam id are appended, and a null exam id is joined as the text
    // null.
    if (AppConfig.isHJJY())
        key = sequenceOf(
            userCourse.userId,
            userCourse.courseId,
            type.toInt()
        ).joinToString("_") {
            it.toString()
        }
    else key = sequenceOf(
        userCourse.userId,
        userCourse.courseId,
        type.toInt(),
        userCourse.courseChapterFileName,
        QDataCache.examTg?.examId
    ).joinToString("_") {
        it.toString()
    }

    // The lambda fetches Ali credentials for this course and type. Any failure is logged and
    // rethrown to whoever calls the lambda.
    strategy.addStrategy(FileStoreServiceAli(App.instance, key) {
        try {
            val ossAuth = if (AppConfig.isHJJY())
                api.getAliyunAuth(
                    userCourse.courseId, type
                )
            else {
                // In the other branch, fileName is sent only when it is not empty and examId only
                // when one is cached.
                api.getCourseUIFree(HashMap<String, String>().apply {
                    this["courseId"] = userCourse.courseId
                    this["type"] = type.toString()
                    if (!userCourse.courseChapterFileName.isEmpty())
                        this["fileName"] = userCourse.courseChapterFileName
                    QDataCache.examTg?.examId?.let {
                        this["examId"] = it
                    }

                })
            }.process<GetTikuOSSAuth>()

            // A null processed response yields null credentials rather than an exception.
            ossAuth?.convert2AuthAli()
        } catch (e: Exception) {
            LogUtils.e("${strategy::class.java}-->授权失败")
            throw e
        }
    })
    // Huawei is added second, so it is only read from after Ali fails and receives copies after
    // Ali hits.
    if (AppConfig.isHJJY())
        strategy.addStrategy(FileStoreServiceHuawei(key) {
            try {
                api.getHuaweiAu(
                    userCourse.courseId, type
                ).process<GetTikuOSSAuth>()?.convert2AuthHuawei()
            } catch (e: Exception) {
                LogUtils.e("${strategy::class.java}-->Huawei 授权失败")
                throw e
            }
        })
    return strategy
}
