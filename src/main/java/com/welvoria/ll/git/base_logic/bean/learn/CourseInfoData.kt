/*
 * Holds one course record and picks which of its playable items to open. CourseInfoData is a tree
 * node: its chapter list serves as branch children and its courseware list as leaf children. It is
 * sent between components as a Parcelable, and writeToParcel and the nested Creator must read and
 * write the same fields in the same order. findPlayCourse walks the node's allList, records
 * candidate items by courseware id, last-studied id and live state, and then chooses one by course
 * type, falling back to a progress-based search.
 */
package com.welvoria.ll.git.base_logic.bean.learn

import android.os.Parcel
import android.os.Parcelable
import com.welvoria.git.lib.tree.TreeNode
import java.io.Serializable

/**
 * The constructor parameter order matters: Creator.createFromParcel passes values positionally, so
 * a field inserted here must also be inserted at the same place in that call.
 */
data class CourseInfoData(
    var id: Int = 0,
    var courseId: String? = null,
    var courseName: String? = null,
    var categoryId: String? = null,
    var categoryName: String? = null,
    var coverUrl: String? = null,
    var desp: String? = null,
    var lecturerId: String? = null,
    var courseDetail: String? = null,
    var isOpenCourse: Int = 0,
    var chapterList: MutableList<ChapterListInfo>? = null,
    var wateList: MutableList<WatListInfo>? = null,
    var coursePlayCount: String? = null,
    var type: Int = 0,//0未知,1视频,2语音,3直播
    var goodsId: String? = null,
    var courseStudyLastWareId: String? = null,
    var courseStudyLastWareName: String? = null,
    var unixTime: Long = 0,
    var openTime: Long = 0,
    var indateTime: Long = 0,
    var liveState: Int = 0,//直播状态：0无直播内容,1有直播内容,2直播中,3直播结束
    var liveStartTime: Long = 0,
    var liveCoursewareId: String? = null,
    var liveCoursewareName: String? = null,
    var liveImageUrl: String? = null,

    var isOpen: Int = 0,
    var userAgreement: UserAgreement? = null, //协议签署
    var share: Int = 0,//是否允许分享
    var tryListen: Int = 0,

    var version: Int = 0,//版本号
    var isError: Boolean = false,
    var isClickDown: Boolean = false,
    var updateDesp: String? = null,

    // 单一视频时显示进度条
    var seeProgressBarType: Int = 1,

    ) : TreeNode(), Parcelable {

    /**
     * 是否公开课程
     */
    fun isOpenCourses(): Boolean {
        // Only the exact value 1 counts; the default 0 and any other value give false.
        return isOpenCourse == 1
    }

    /**
     * Reads isOpen, a separate field from the isOpenCourse checked above, so the two checks can
     * disagree.
     */
    fun isPublicCourse(): Boolean {
        return isOpen == 1
    }

    /**
     * 视频课程
     */
    fun isVideo(): Boolean {
        return type == 1
    }

    /**
     * 直播课程
     */
    fun isLive(): Boolean {
        return type == 3
    }

    /**
     * 音频课程
     */
    fun isAudio(): Boolean {
        return type == 2
    }

    // Property forms of the checks above, as many callers read them.
    val isOpenCourses: Boolean @JvmName("isOpenCoursesValue") get() = isOpenCourses()
    /**
     * The JvmName is needed because a Kotlin property named isVideo gets a JVM getter called
     * isVideo(), which would clash with the function of the same name.
     */
    val isVideo: Boolean @JvmName("isVideoValue") get() = isVideo()
    val isLive: Boolean @JvmName("isLiveValue") get() = isLive()
    val isAudio: Boolean @JvmName("isAudioValue") get() = isAudio()

    /**
     * Returns chapterList itself, so it may be null.
     */
    override fun getChildrenTree(): List<TreeNode>? {
        return chapterList
    }

    override fun getChildrenLeaf(): List<TreeNode>? {
        return wateList
    }

    /**
     * The write order is the wire format; Creator reads the fields back in exactly this sequence,
     * so a field added here must be read at the same position there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(courseId)
        parcel.writeString(courseName)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(coverUrl)
        parcel.writeString(desp)
        parcel.writeString(lecturerId)
        parcel.writeString(courseDetail)
        parcel.writeInt(isOpenCourse)
        // The presence flag keeps null and empty apart: null writes only 0, while an empty list
        // writes 1 and then a size of 0.
        if (chapterList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chapterList!!.size)
            for (item in chapterList!!) {
                // Each element goes through Java serialization, so the full object graph of every
                // chapter is copied into the parcel.
                parcel.writeSerializable(item)
            }
        }
        if (wateList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wateList!!.size)
            for (item in wateList!!) {
                parcel.writeSerializable(item)
            }
        }
        parcel.writeString(coursePlayCount)
        parcel.writeInt(type)
        parcel.writeString(goodsId)
        parcel.writeString(courseStudyLastWareId)
        parcel.writeString(courseStudyLastWareName)
        parcel.writeLong(unixTime)
        parcel.writeLong(openTime)
        parcel.writeLong(indateTime)
        parcel.writeInt(liveState)
        parcel.writeLong(liveStartTime)
        parcel.writeString(liveCoursewareId)
        parcel.writeString(liveCoursewareName)
        parcel.writeString(liveImageUrl)
        parcel.writeInt(isOpen)
        // Written even when null; readSerializable then yields null, which the nullable cast in
        // Creator accepts.
        parcel.writeSerializable(userAgreement)
        parcel.writeInt(share)
        parcel.writeInt(tryListen)
        parcel.writeInt(version)
        // Booleans are stored as ints 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (isError) 1 else 0)
        parcel.writeInt(if (isClickDown) 1 else 0)
        parcel.writeString(updateDesp)
        parcel.writeInt(seeProgressBarType)

    }

    /**
     * No file descriptors are written, so no special contents flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class UserAgreement : Serializable {
        var agreementId: String? = null
        var agreementName: String? = null
        var id: Int? = null
        var agreementContent: String? = null//H5地址
        var autographImg: String? = null
        var signState: String? = null// 0：未签署 1：已签署
    }

    /**
     * Reverses writeToParcel field by field. A mismatch in order shifts every later read onto the
     * wrong data.
     */
    class Creator : Parcelable.Creator<CourseInfoData> {
        override fun createFromParcel(parcel: Parcel): CourseInfoData {
            val id = parcel.readInt()
            val courseId = parcel.readString()
            val courseName = parcel.readString()
            val categoryId = parcel.readString()
            val categoryName = parcel.readString()
            val coverUrl = parcel.readString()
            val desp = parcel.readString()
            val lecturerId = parcel.readString()
            val courseDetail = parcel.readString()
            val isOpenCourse = parcel.readInt()
            // each list is preceded by a presence flag, then its size
            val chapterList: MutableList<ChapterListInfo>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Elements are read as Serializable and the list is cast without checks. Because
                // generics are erased, a wrong element type only fails later, where an item is
                // used.
                val list = ArrayList<Serializable?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readSerializable())
                }
                @Suppress("UNCHECKED_CAST")
                list as MutableList<ChapterListInfo>
            }
            val wateList: MutableList<WatListInfo>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Serializable?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readSerializable())
                }
                @Suppress("UNCHECKED_CAST")
                list as MutableList<WatListInfo>
            }
            val coursePlayCount = parcel.readString()
            val type = parcel.readInt()
            val goodsId = parcel.readString()
            val courseStudyLastWareId = parcel.readString()
            val courseStudyLastWareName = parcel.readString()
            val unixTime = parcel.readLong()
            val openTime = parcel.readLong()
            val indateTime = parcel.readLong()
            val liveState = parcel.readInt()
            val liveStartTime = parcel.readLong()
            val liveCoursewareId = parcel.readString()
            val liveCoursewareName = parcel.readString()
            val liveImageUrl = parcel.readString()
            val isOpen = parcel.readInt()
            // The nullable cast lets a null agreement pass through and throws only if a different
            // type is found.
            val userAgreement = parcel.readSerializable() as UserAgreement?
            val share = parcel.readInt()
            val tryListen = parcel.readInt()
            val version = parcel.readInt()
            val isError = parcel.readInt() != 0
            val isClickDown = parcel.readInt() != 0
            val updateDesp = parcel.readString()
            val seeProgressBarType = parcel.readInt()
            return CourseInfoData(
                id,
                courseId,
                courseName,
                categoryId,
                categoryName,
                coverUrl,
                desp,
                lecturerId,
                courseDetail,
                isOpenCourse,
                chapterList,
                wateList,
                coursePlayCount,
                type,
                goodsId,
                courseStudyLastWareId,
                courseStudyLastWareName,
                unixTime,
                openTime,
                indateTime,
                liveState,
                liveStartTime,
                liveCoursewareId,
                liveCoursewareName,
                liveImageUrl,
                isOpen,
                userAgreement,
                share,
                tryListen,
                version,
                isError,
                isClickDown,
                updateDesp,
                seeProgressBarType
            )
        }

        /**
         * Required by Parcelable.Creator to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CourseInfoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CourseInfoData> = Creator()
    }
}

/**
 * Returns the item to play, or null. When findCall is given, it is invoked exactly once: its first
 * argument is false only if the reverse progress search below ran, and its last argument is the
 * live item found, if any.
 */
fun CourseInfoData.findPlayCourse(
    coursewareId: String?,
    audioCoursewareId: String?,
    liveJumpType: Int = 0,
    findCall: ((downStudyLastWareId: Boolean, strLastWareNameLive: String?, liveData: WatListInfo?) -> Unit)? = null
): WatListInfo? {

    // During the scan, every id-matched candidate is overwritten by each later match, so the last
    // match wins. firstData, by contrast, keeps only the first qualifying item.
    var liveData: WatListInfo? = null
    var coursewareData: WatListInfo? = null
    var downStudyLastWare: WatListInfo? = null
    var audioData: WatListInfo? = null
    var firstData: WatListInfo? = null
    var downStudyLastWareId = false
    var strLastWareNameLive: String? = null

    allList.forEach {
        // The tree can hold nodes of other types, and those are skipped.
        if (it !is WatListInfo) return@forEach
        // Audio courses match only audioCoursewareId. All other types match coursewareId and the
        // last-studied id, and they also pick a live item when liveState is 1.
        if (isAudio) {
            if (audioCoursewareId != null && audioCoursewareId == it.coursewareId) {
                audioData = it
            }
        } else {
            if (coursewareId != null && coursewareId == it.coursewareId) {
                coursewareData = it
            }
            //上次学习的课件
            if (courseStudyLastWareId != null && courseStudyLastWareId == it.coursewareId) {
                downStudyLastWare = it
            }
            if (liveState == 1 && it.liveIsPlaying()) {
                liveData = it
            }
        }
        //如果是直播课程，优先播放回看的第一节
        if (isLive) {
            if (firstData == null && it.liveIsPlayBack()) {
                firstData = it
            }
        } else {
            //当前课程未开始播放，选取第一节的视频或音频播放
            if (firstData == null && (it.typeId == "1" || it.typeId == "2")) {
                firstData = it
            }
        }
        // This is a side effect on every leaf: each item receives the course's isOpenCourse value.
        it.openCourse = isOpenCourse
    }

    // Priority of choices: audio uses its matched item, video prefers the requested courseware
    // over the last studied one, and live depends on liveJumpType. Type 0 keeps audioData, which
    // stays null for non-audio courses, so it always reaches the fallback.
    var playData = audioData
    if (isVideo) {
        playData = coursewareData ?: downStudyLastWare
    }

    if (isLive) {
        when (liveJumpType) {
            1 -> playData = liveData ?: coursewareData ?: downStudyLastWare
            // Jump type 2 ignores the live item and looks only at recorded coursewares.
            2 -> playData = coursewareData ?: downStudyLastWare
            else -> {
                playData = liveData ?: coursewareData ?: downStudyLastWare
            }
        }
    }

    // The fallback runs only when nothing matched and the course is not audio. An audio course
    // with no match returns null.
    if (playData == null && !isAudio) {
        if ((isVideo || isLive && liveJumpType == 2) && (coursewareId != null || courseStudyLastWareId != null)) {
            downStudyLastWareId = true
            var lastWare: WatListInfo? = null
            //从后往前找到继续学习的课件
            for (it in allList.reversed()) {
                if (it !is WatListInfo) continue
                // Live courses consider only replay items, which matches the firstData rule above.
                if (isLive && !it.liveIsPlayBack()) continue
                if (it.progressPercent < 100) {
                    lastWare = it
                }
                if (it.progressPercent >= 100) {
                    break
                }
                if (it.progressPercent > 0) {
                    break
                }
            }
            // lastWare stays null when the final item is already complete, and in that case the
            // first playable item is kept.
            firstData = lastWare ?: firstData
            if (courseStudyLastWareId != null) strLastWareNameLive = courseStudyLastWareName
        }
        // When the search did not run, for example because no ids were supplied, the callback gets
        // true and a null name.
        findCall?.invoke(!downStudyLastWareId, strLastWareNameLive, liveData)
        playData = firstData
    } else findCall?.invoke(true, null, liveData)
    return playData
}
