package com.quamemex.fq.question.service.impl

import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.oss.GetTikuOSSAuth
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.core.App

/**
 * Builds a strategy with the Aliyun service first and, only when isHJJY, a Huawei service second;
 * both share one cache key.
 */
fun getFileStoreStrategy(
    userCourse: UserCourse,
    api: ApiQuestion,
    type: Short
): FileStoreStrategy {
    val strategy = FileStoreStrategy()
    var key = ""
    // Under isHJJY the key is userId_courseId_type; otherwise chapter file name and examTg examId
    // are appended, so a null examId adds the text "null" as the last segment.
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

    // The auth lambda rethrows after logging, so a failed request reaches the caller instead of
    // yielding null.
    strategy.addStrategy(FileStoreServiceAli(App.instance, key) {
        try {
            val ossAuth = if (AppConfig.isHJJY())
                api.getAliyunAuth(
                    userCourse.courseId, type
                )
            else {
                // The non-HJJY request only adds fileName when it is non-empty and examId when
                // examTg has one, keeping the request in step with the key above.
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

            ossAuth?.convert2AuthAli()
        } catch (e: Exception) {
            LogUtils.e("${strategy::class.java}-->授权失败")
            throw e
        }
    })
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
