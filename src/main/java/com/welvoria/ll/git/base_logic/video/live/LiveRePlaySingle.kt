/*
 * Holds the replay course node, its course info and the playing part as shared static state, from
 * which note parameters and the next playable replay are derived. Every reader sees the current
 * values and falls back to false, empty strings or null when a value is unset.
 */
package com.welvoria.ll.git.base_logic.video.live

import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean
import com.welvoria.ll.git.base_logic.ext.nullSafe

class LiveRePlaySingle {
    companion object {
        val isTryListen: Boolean
            get() = course?.isTryListen ?: false
        val isOpenCourse: Boolean
            get() = course?.isOpenCourse ?: false
        @JvmField
        var course: WatListInfo? = null
        @JvmField
        var courseInfo: CourseInfoData? = null
        var partPlaying: VideoBean.Parts? = null

        /**
         * Overwrites these keys in the caller's map; any missing field gets an empty-string
         * default through nullSafe.
         */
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

        /**
         * 递归查找下一个视频
         */
        fun findNextVideo(node: WatListInfo? = course): WatListInfo? {
            node ?: return null
            val next = node.next ?: return null


            // Nodes that are not replays are skipped by recursing on next, and a blocked replay
            // ends the search with null. Only an explicit false on isOpenCourses blocks, so a null
            // courseInfo lets the replay through.
            if (next.liveIsPlayBack()) {
                // 非公开课且不可试听时不返回回放
                return if (courseInfo?.isOpenCourses == false && !next.isTryListen) null else next
            }

            return findNextVideo(next)

        }



    }
}
