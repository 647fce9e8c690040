/*
 * Keeps a capped, newest-first list of video exceptions as JSON under the "video" key of the spEx
 * store, serialized with MApp.gson. Reading returns null for an empty or unparsable value. Adding
 * rebuilds the list from that same value and writes it back, and clearing removes the key.
 */
package com.welvoria.ll.git.base_logic.utils

import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.app.VideoException
import com.welvoria.ll.git.base_logic.bean.app.VideoExceptionData
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.spEx

class ExceptionCache {

    companion object {
        const val VIDEO_EX_MAX_NUM = 20

        /**
         * 获取视频内容
         */
        @JvmStatic
        fun getVideoExceptionData(): VideoExceptionData? {
            val str = spEx().getString("video")
            return if (str.isEmpty()) null else try {
                MApp.gson.fromJson(str, VideoExceptionData::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 增加视频内容
         */
        @JvmStatic
        fun addVideoEx(e: VideoException) {
            // Any failure while reading, parsing or saving is swallowed, and the exception is not
            // recorded.
            try {
                val str = spEx().getString("video")
                // An empty or unparsable stored value starts a fresh VideoExceptionData, so one
                // bad entry never blocks later writes.
                val videoData = if (str.isEmpty()) VideoExceptionData() else try {
                    MApp.gson.fromJson(str, VideoExceptionData::class.java)
                } catch (e: Exception) {
                    VideoExceptionData()
                }
                if (videoData.list == null) {
                    videoData.list = ArrayList(1)
                }
                // The newest entry goes first, so trimming to VIDEO_EX_MAX_NUM keeps the most
                // recent ones; a 21st add drops the oldest.
                videoData.list?.add(0, e)
                if ((videoData.list?.size ?: 0) > VIDEO_EX_MAX_NUM) {
                    videoData.list?.run {
                        // 复制一份,否则清空原列表后子列表失效
                        val sub = ArrayList(subList(0, VIDEO_EX_MAX_NUM))
                        videoData.list?.clear()
                        videoData.list?.addAll(sub)
                    }
                }
                spEx().putString("video",MApp.gson.toJson(videoData))
            } catch (e: Exception) {
            }
        }

        fun clearVideoEx(){
            spEx().remove("video")
        }
    }

}
