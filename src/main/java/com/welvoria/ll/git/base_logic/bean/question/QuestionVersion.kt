/*
 * Describes one course version as a tree node with no children that Android can pass through a
 * Parcel. writeToParcel and the nested Creator must keep the same field order, and the companion
 * CREATOR hands that Creator to the framework.
 */
package com.welvoria.ll.git.base_logic.bean.question

import android.os.Parcel
import android.os.Parcelable

import com.welvoria.git.lib.tree.TreeNode

data class QuestionVersion(
        val courseId: String?,
        val courseName: String?,
        val desp: String?,
        val version: Int?,
        val versionName: String?
) : TreeNode(), Parcelable {
    /**
     * A version is always a terminal node, so both child lists are null.
     */
    override fun getChildrenTree(): List<TreeNode>? {
        return null
    }

    override fun getChildrenLeaf(): List<TreeNode>? {
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel reads values back in sequence with no names, so this order must match
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseId)
        parcel.writeString(courseName)
        parcel.writeString(desp)
        // Null writes only the 0 marker; version 3 writes 1 then 3.
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
        parcel.writeString(versionName)
    }

    class Creator : Parcelable.Creator<QuestionVersion> {
        override fun createFromParcel(parcel: Parcel): QuestionVersion {
            // version is written as a presence flag followed by the value
            return QuestionVersion(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuestionVersion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android requires to unparcel this
         * type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionVersion> = Creator()
    }

}
