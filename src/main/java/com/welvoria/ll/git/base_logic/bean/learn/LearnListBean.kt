/*
 * Holds one learning-record row, covering course, chapter, courseware, resource, viewing counters
 * and live-session details, and can be passed between Android components as a Parcelable. It is
 * also a TreeNode that can act as a group header through isTitle, with nested rows held in
 * courses. writeToParcel and the private Parcel constructor must stay in the same field order. The
 * courses list is written and read recursively through CREATOR.
 */
package com.welvoria.ll.git.base_logic.bean.learn

import android.os.Parcel
import android.os.Parcelable
import com.welvoria.git.lib.tree.TreeNode
import java.util.ArrayList

/**
 * 学习中，整合数据
 */
data class LearnListBean(

    var id: Int = 0,

    var userId: Int = 0,
    var courseType: Int = 0,
    var courseId: String? = null,
    var courseName: String? = null,
    var chapterId: String? = null,
    var chapterName: String? = null,
    var coursewareId: String? = null,
    var coursewareName: String? = null,
    var resourceId: String? = null,
    var resourceName: String? = null,
    var coverUrl: String? = null,

    var coverThumbUrl: String? = null,

    var seeCount: Int = 0,

    var seeTime: Int = 0,

    var maxSeeTime: Int = 0,

    var unixTime: Long = 0,

    var openTime: Long = 0,

    var indateTime: Long = 0,

    var duration: Int = 0,

    var progressPercent: String? = null,

    var typeId: String? = null,

    var goodsId: String? = null,

    var liveState: Int = 0,
    var liveCoursewareId: String? = null,
    var liveCoursewareName: String? = null,
    var liveImageUrl: String? = null,
    var desp: String? = null,
    @JvmField var isLearning: Boolean = false,//是否在学习中
    var liveStartTime: Long = 0,//直播开始时间戳
    var isNewVideo: Int = 0,
    var stop: Int = 0, //0：未暂停 1：已暂停

    //分割部分
    @JvmField var isTitle: Boolean = false,
    @JvmField var courses: MutableList<LearnListBean>? = null

) : TreeNode(), Parcelable {
    /**
     * Both tree child methods return null, so the courses list is not exposed through the TreeNode
     * child accessors.
     */
    override fun getChildrenTree(): MutableList<TreeNode>?=null

    override fun getChildrenLeaf(): MutableList<TreeNode>?=null

    override fun expandDefault(): Boolean=true

    /**
     * Only a stop value of exactly 1 counts as paused; 0 or any other value reads as not paused.
     */
    fun isPause() = stop == 1

    fun setIsLearning(isLearning: Boolean) {
        this.isLearning = isLearning
    }

    fun getIsLearning(): Boolean = isLearning

    fun getIsNewVideo(): Int = isNewVideo

    /**
     * Reads values positionally in the exact order writeToParcel writes them, and Int values other
     * than zero become true for the two booleans. Adding or moving a property means changing both
     * places, or every later field is read from the wrong slot. courses is not a constructor
     * argument here, so it starts null and is filled in the body.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()!=0,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()!=0,
    ) {
        // A 0 marker means the list was null; otherwise the size follows, then each item
        courses = if (parcel.readInt() == 0) {
            null
        } else {
            // Each nested bean is read through CREATOR, so nesting can go to any depth. For
            // example, the stream 1, 2, bean, bean gives a list of two beans.
            val size = parcel.readInt()
            val list = ArrayList<LearnListBean>(size)
            repeat(size) {
                list.add(CREATOR.createFromParcel(parcel))
            }
            list
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is passed unchanged to every nested bean written below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeInt(courseType)
        parcel.writeString(courseId)
        parcel.writeString(courseName)
        parcel.writeString(chapterId)
        parcel.writeString(chapterName)
        parcel.writeString(coursewareId)
        parcel.writeString(coursewareName)
        parcel.writeString(resourceId)
        parcel.writeString(resourceName)
        parcel.writeString(coverUrl)
        parcel.writeString(coverThumbUrl)
        parcel.writeInt(seeCount)
        parcel.writeInt(seeTime)
        parcel.writeInt(maxSeeTime)
        parcel.writeLong(unixTime)
        parcel.writeLong(openTime)
        parcel.writeLong(indateTime)
        parcel.writeInt(duration)
        parcel.writeString(progressPercent)
        parcel.writeString(typeId)
        parcel.writeString(goodsId)
        parcel.writeInt(liveState)
        parcel.writeString(liveCoursewareId)
        parcel.writeString(liveCoursewareName)
        parcel.writeString(liveImageUrl)
        parcel.writeString(desp)
        // Booleans are stored as 1 or 0 because the constructor reads them back with readInt.
        parcel.writeInt(if (isLearning) 1 else 0)
        parcel.writeLong(liveStartTime)
        parcel.writeInt(isNewVideo)
        parcel.writeInt(stop)
        parcel.writeInt(if (isTitle) 1 else 0)
        // The property is copied into a local value so the null check smart-casts on a mutable
        // var.
        val courses = this.courses
        if (courses == null) {
            parcel.writeInt(0)
        } else {
            // The marker 1 comes before the size, so an empty list (1, 0) stays different from a
            // null list (0).
            parcel.writeInt(1)
            parcel.writeInt(courses.size)
            for (bean in courses) {
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * The companion is named CREATOR so Android's Parcelable lookup finds it; the constructor also
     * calls it for nested courses.
     */
    companion object CREATOR : Parcelable.Creator<LearnListBean> {
        override fun createFromParcel(parcel: Parcel): LearnListBean {
            return LearnListBean(parcel)
        }

        /**
         * Returns an array of nulls that the caller fills in.
         */
        override fun newArray(size: Int): Array<LearnListBean?> {
            return arrayOfNulls(size)
        }
    }

}
