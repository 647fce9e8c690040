/*
 * Holds a user's course record, acts as a tree node and can be sent through Android Parcels. As a
 * tree node, it offers its QuestionVersion list as leaf children only when there is more than one
 * version, and it never has child subtrees. writeToParcel and Creator.createFromParcel must stay
 * in step. Both handle the fields in the same order: the ints and strings, then each nullable time
 * behind a 0/1 flag, then courseOnline, then a flagged list with its size written first.
 */
package com.welvoria.ll.git.base_logic.bean.question

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.ext.isEmpty

/**
 * description ： 课程
 */
class UserCourse(
    var userId: Int = 0,
    var courseId: String = "",//课程id
    var courseName: String = "",//课程名字
    var courseChapterFileName: String = "",//目录文件名
    var version: Int = 0,//本地存的最后课程版本
    var state: Int = 0,//课程状态 游客 毕业 续期. 这些课程[生效状态]只有过期才显示特殊颜色（0：游客 1：毕业 2：过期 3：续期）
    /**
     * [learningVersion] 用户学习的课程的最新版
     */
    @Volatile
    var learningVersion: Int = 0,//学习到的课程的版本
    @Volatile
    var recordVersion: Int = -1,//用户学习到的答题记录 接口通讯默认为-1
    /**
     * 用于永远记录答题的版本，不参与序列化
     */
    @JSONField(serialize = false)
    @Transient
    @Volatile
    var realRecordVersion: Int = 0,
    var openTime: Long? = null,//计算得来的开课时间
    var indateTime: Long? = null,//计算得来的结课时间
    var unixTime: Long? = null,//计算得来的服务器冲压时间
    var courseOnline: Int = 1,//计算得来的是否在线考试(1:在线模拟 0：下载模拟)
    /**
     * 课程版本所属
     */
    var versions: List<QuestionVersion>? = null
) : TreeNode(), Parcelable {

    /**
     * 版本名，清除记录页显示，不参与序列化
     */
    @JSONField(serialize = false)
    @Transient
    var versionName: String? = null

    /**
     * Returns versions only when the imported isEmpty check is false and the size is not 1, so a
     * course with exactly one version has no leaves.
     */
    override fun getChildrenLeaf(): List<TreeNode>? {
        return if (!versions.isEmpty() && versions?.size != 1) versions else null
    }

    override fun getChildrenTree(): List<TreeNode>? {
        return null
    }


    /**
     * 是否过期课程
     */
    val isExpire:Boolean
        get() = state == 2

    /**
     * 是否下载模拟（非在线）课程
     */
    val isOutline:Boolean
        get() = courseOnline == 0


    /**
     * version, state, the three times, courseOnline and versionName are left out of this text.
     */
    override fun toString(): String {
        return "UserCourse(userId=$userId, courseId='$courseId', courseName='$courseName', " +
                "courseChapterFileName='$courseChapterFileName', learningVersion=$learningVersion, " +
                "recordVersion=$recordVersion, realRecordVersion=$realRecordVersion, versions=$versions)"
    }

    /**
     * The write order here must match the constructor argument order read back in
     * createFromParcel. versionName is not written, so it is null after unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(courseId)
        parcel.writeString(courseName)
        parcel.writeString(courseChapterFileName)
        parcel.writeInt(this.version)
        parcel.writeInt(state)
        parcel.writeInt(learningVersion)
        parcel.writeInt(recordVersion)
        parcel.writeInt(realRecordVersion)
        // Each nullable time is written as a 0 flag alone, or as a 1 flag followed by the long.
        // For example, openTime = null writes only 0, and the reader then passes null.
        if (openTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(openTime!!)
        }
        if (indateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(indateTime!!)
        }
        if (unixTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(unixTime!!)
        }
        parcel.writeInt(courseOnline)
        // The list is written as a presence flag, then its count, then each element. The reader
        // rebuilds the elements with QuestionVersion.CREATOR, so QuestionVersion's own write and
        // read must match as well.
        if (versions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versions!!.size)
            versions?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserCourse> {
        override fun createFromParcel(parcel: Parcel): UserCourse {
            // Values are read by position in exactly the order writeToParcel wrote them. The !!
            // after each readString holds because those three properties are non-null Strings when
            // written.
            return UserCourse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(), if (parcel.readInt() != 0) {
                    // This runs only when the list flag was nonzero. size is the count written
                    // just before the elements.
                    val size = parcel.readInt()
                    ArrayList<QuestionVersion>(size).apply {
                        repeat(size) { this@apply.add(QuestionVersion.CREATOR.createFromParcel(parcel)) }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<UserCourse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserCourse> = Creator()
    }
}
