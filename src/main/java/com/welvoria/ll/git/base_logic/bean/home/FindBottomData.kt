package com.welvoria.ll.git.base_logic.bean.home

import android.os.Parcel
import android.os.Parcelable
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil

/**
 * The placement tests of a course: exams of the course itself and of each chapter, whether
 * the user has already opened the course's public question bank, and the course's versions.
 */
data class FindBottomData(
    var isOpenPublicCourse: Boolean = false,
    var examList: List<FindBottomExam>? = null,
    var chapters: List<Chapter>? = null,
    // the course and its record versions, read into QDataCache.userCourse
    var courseId: String? = null,
    var courseName: String? = null,
    var version: Int? = null,
    var updateVersion: Int? = null,
    var learningVersion: Int? = null,
    var recordVersion: Int? = null,
    var openTime: Long? = null,
    var indateTime: Long? = null,
    var courseOnline: Int? = null,
) {
    data class Chapter(
        var chapterId: String = "",
        var chapterName: String = "",
        var examList: List<FindBottomExam>? = null,
    )

    /**
     * One test paper; startTime and endTime are unix seconds (0 = no limit at the start).
     */
    data class FindBottomExam(
        var examId: String? = null,
        var examName: String? = null,
        var courseId: String? = null,
        var chapterId: String = "",
        var chapterName: String = "",
        var startTime: Long = 0,
        var endTime: Long = 0,
        var examCreateTime: Long = 0,
        var questionCount: Int = 0,
        var version: Int? = null,
    ) : Parcelable {

        /**
         * Started and not yet ended (an endTime of 0 counts as ended, as in CourseChapter.Exam).
         */
        fun isValid(): Boolean {
            val now = TimeDiffUtil.getUnixTime()
            // The start is inclusive and the end exclusive. For example, with startTime 100 and
            // endTime 200, the exam is valid for now from 100 through 199.
            return startTime <= now && endTime > now
        }

        /**
         * Parcel stores no field names, so this write order must match the reads in
         * createFromParcel exactly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(examId)
            parcel.writeString(examName)
            parcel.writeString(courseId)
            parcel.writeString(chapterId)
            parcel.writeString(chapterName)
            parcel.writeLong(startTime)
            parcel.writeLong(endTime)
            parcel.writeLong(examCreateTime)
            parcel.writeInt(questionCount)
            // writeValue keeps a null version, and readValue gives it back as null.
            parcel.writeValue(version)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<FindBottomExam> {
            /**
             * A null chapterId or chapterName is read back as "", since those fields cannot hold
             * null.
             */
            override fun createFromParcel(parcel: Parcel) = FindBottomExam(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readInt(),
                parcel.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int): Array<FindBottomExam?> = arrayOfNulls(size)
        }
    }
}
