/*
 * Holds what is being played in process-wide companion fields: a VideoProgress record, the current
 * list item and the fetched video. setVideoProgress builds the record from the course and then
 * calls setPlayingData, which copies in the item's chapter and courseware fields. Assigning
 * findOneVideo adds the resource and watch position. Other members read or adjust that record,
 * copy it into a map, or walk the item chain for the next playable entry.
 */
package com.welvoria.ll.git.base_logic.video.data

import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.nullSafe

class VideoSingle {
    //课程进度与统计单例
    companion object {
        /**
         * Null until setVideoProgress runs; while null, writes into the record are skipped and the
         * getters return false or 0.
         */
        @JvmField
        var videoProgress: VideoProgress? = null
        var videoBean: VideoBean? = null
        var playingInfo: WatListInfo? = null
        var seeProgressBarType: Int = 1

        fun init() {
            seeProgressBarType = 1
            playingInfo = null
            videoBean = null
            videoProgress = null
        }

        /**
         * 播课切换
         */
        fun setVideoProgress(
            courseInfo: CourseInfoData, playingInfo: WatListInfo?, buyCar: BuyCarBean? = null
        ) {
            videoBean = null
            seeProgressBarType = courseInfo.seeProgressBarType

            // A fresh record replaces the old one, so resource and seeTime start unset; the course
            // cover fills both cover fields until an item cover replaces it.
            videoProgress = VideoProgress().apply {
                courseId = courseInfo.courseId
                courseName = courseInfo.courseName
                courseType = courseInfo.type
                coverThumbUrl = courseInfo.coverUrl
                coverUrl = courseInfo.coverUrl
                version = courseInfo.version
                isOpenCourse = courseInfo.isOpenCourses
                deviceType = 1
            }

            // Must come after the record is built, because setPlayingData only writes into a
            // non-null record.
            setPlayingData(playingInfo)
        }

        fun setPlayingData(playingInfo: WatListInfo?) {
            // The item is stored even with no record; a null item sets the chapter and courseware
            // fields to null and isTryListen to false.
            Companion.playingInfo = playingInfo
            videoProgress?.apply {
                chapterId = playingInfo?.chapterId
                chapterName = playingInfo?.myChapterName
                coursewareId = playingInfo?.coursewareId
                coursewareName = playingInfo?.title
                duration = playingInfo?.duration
                typeId = playingInfo?.typeId

                if (!playingInfo?.coverUrl.isEmpty()) {
                    coverThumbUrl = playingInfo?.coverUrl
                    coverUrl = playingInfo?.coverUrl
                }

                isTryListen = playingInfo?.isTryListen ?: false
            }
        }


        /**
         * 播放切换
         */
        var findOneVideo: VideoBean?
            get() = Companion.videoBean
            set(videoBean) {
            Companion.videoBean = videoBean
            videoProgress?.apply {
                // Resource id and name change only when the new video has a non-empty resource id,
                // otherwise the earlier ones stay; seeTime is always overwritten, with null for a
                // null video.
                if (!videoBean?.resouceVO?.resourceId.isEmpty()) {
                    resourceId = videoBean?.resouceVO?.resourceId
                    resourceName = videoBean?.resouceVO?.resourceName
                }
                seeTime = videoBean?.seeTime
            }
        }

        fun hasNext(): Boolean {
            return findNextVideo() != null
        }

        /**
         * 设置 总时长 视频或音频
         */
        fun setDuration(duration: Int?) {
            videoProgress?.duration = duration
        }

        /**
         * 获取/设置 已学习到的位置，
         */
        var seeTime: Long
            get() = videoProgress?.seeTime ?: 0L
            set(time) {
                videoProgress?.seeTime = time
            }

        fun isTryListen(): Boolean {
            return videoProgress?.isTryListen ?: false
        }

        fun isOpenCourse(): Boolean {
            return videoProgress?.isOpenCourse ?: false
        }

        fun setIsOpenCourse(value: Boolean) {
            videoProgress?.isOpenCourse = value
        }


        /**
         * 获取导学情况的MAP
         */
        fun setNoteMap(map: HashMap<String, Any>) {
            // Overwrites these keys in the caller's map: type and deviceType get fixed strings,
            // and missing record fields become empty strings.
            map["type"] = "0"
            map["courseId"] = videoProgress?.courseId.nullSafe("")
            map["courseName"] = videoProgress?.courseName.nullSafe("")
            map["chapterId"] = videoProgress?.chapterId.nullSafe("")
            map["chapterName"] = videoProgress?.chapterName.nullSafe("")
            map["coursewareId"] = videoProgress?.coursewareId.nullSafe("")
            map["coursewareTitle"] = videoProgress?.coursewareName.nullSafe("")
            map["coverThumbUrl"] = videoProgress?.coverUrl.nullSafe("")
            map["deviceType"] = "1"
        }


        /**
         * Follows next links from pre, returning null at the chain's end. It also returns null
         * once the course is marked not open and the next item is not try-listen, even if later
         * items are. Items that are not video are skipped, except audio items while the record
         * isVideo. Example: if next is a non-video item followed by a video, the search recurses
         * past the first and returns the video. With no record, the open-course check never stops
         * the search.
         */
        fun findNextVideo(pre: WatListInfo? = playingInfo): WatListInfo? {
            val it = pre?.next ?: return null
            if (videoProgress?.isOpenCourse == false && !it.isTryListen == true) {
                //没有购买不让播放
                return null
            } else if (!it.isVideo && !(videoProgress?.isVideo == true && it.isAudio)) {
                //文档继续找下一个
                return findNextVideo(it)
            }
            return it
        }
    }
}
