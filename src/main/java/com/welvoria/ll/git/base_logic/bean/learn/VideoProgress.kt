package com.welvoria.ll.git.base_logic.bean.learn

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the user is in a course item: what saveVideoProgressNew sends and answers, and what is
 * kept offline (VideoProgressWrap) until the network is back. seeTime is in seconds.
 */
data class VideoProgress(
    var courseId: String? = null,
    var courseName: String? = null,
    var courseType: Int = 0,//0未知,1视频,2语音,3直播
    var chapterId: String? = null,
    var chapterName: String? = null,
    var coursewareId: String? = null,
    var coursewareName: String? = null,
    var resourceId: String? = null,
    var resourceName: String? = null,
    var coverUrl: String? = null,
    var coverThumbUrl: String? = null,
    var typeId: String? = null,
    var version: Int? = null,
    var duration: Int? = null,
    var seeTime: Long? = null,
    var progressPercent: Int = 0,
    var deviceType: Int = 0,
    // Not under the name "isOpenCourse", which VideoProgressBean (converted through JSON) holds as an int.
    @com.google.gson.annotations.SerializedName("openCourse") var isOpenCourse: Boolean = false,
    var isTryListen: Boolean = false,
) : Parcelable {

    val isVideo: Boolean get() = courseType == 1

    /**
     * The same item of the same course, whatever the progress.
     */
    fun isSame(other: VideoProgress): Boolean =
        courseId == other.courseId && coursewareId == other.coursewareId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        arrayOf(courseId, courseName, chapterId, chapterName, coursewareId, coursewareName,
            resourceId, resourceName, coverUrl, coverThumbUrl, typeId).forEach { parcel.writeString(it) }
        parcel.writeInt(courseType)
        parcel.writeValue(version)
        parcel.writeValue(duration)
        parcel.writeValue(seeTime)
        parcel.writeInt(progressPercent)
        parcel.writeInt(deviceType)
        parcel.writeInt(if (isOpenCourse) 1 else 0)
        parcel.writeInt(if (isTryListen) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoProgress> {
        override fun createFromParcel(parcel: Parcel): VideoProgress {
            val strings = Array(11) { parcel.readString() }
            val loader = VideoProgress::class.java.classLoader
            return VideoProgress(
                strings[0], strings[1], parcel.readInt(), strings[2], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], strings[10],
                parcel.readValue(loader) as Int?, parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Long?, parcel.readInt(), parcel.readInt(),
                parcel.readInt() == 1, parcel.readInt() == 1
            )
        }

        override fun newArray(size: Int): Array<VideoProgress?> = arrayOfNulls(size)
    }
}
