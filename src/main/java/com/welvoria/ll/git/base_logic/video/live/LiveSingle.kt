/*
 * Holds the live course node and its course info as shared static state, plus welcome and gift
 * message templates, and fills note request parameters from that state. Callers must set course
 * and courseInfo before calling setNoteMap, or those fields come out empty.
 */
package com.welvoria.ll.git.base_logic.video.live

import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.ext.nullSafe

class LiveSingle {
    companion object {
        /**
         * Both templates contain a {nickName} token and are vars, so they can be replaced at
         * runtime.
         */
        @JvmField
        var LIVE_WELCOME_TEMPLATE = "欢迎{nickName} 进入直播间"
        @JvmField
        var LIVE_WELCOME_PRESENT = "{nickName} 送礼物"
        @JvmField
        var course: WatListInfo? = null
        @JvmField
        var courseInfo: CourseInfoData? = null

        fun setNoteMap(map: HashMap<String, Any>) {
            map["type"] = "0"
            //课程id
            map["courseId"] = nullSafe(course?.courseId, "")
            //课程名称
            map["courseName"] = nullSafe(courseInfo?.courseName, "")
            //章id
            map["chapterId"] = nullSafe(course?.chapterId, "")
            //章名称
            map["chapterName"] = nullSafe(course?.chapterName, "")
            //节id
            map["coursewareId"] = nullSafe(course?.coursewareId, "")
            //节名称
            map["coursewareTitle"] = nullSafe(course?.title, "")
            //课程封面
            map["coverThumbUrl"] = nullSafe(courseInfo?.coverUrl, "")
            map["deviceType"] = "1"

        }

    }

}
