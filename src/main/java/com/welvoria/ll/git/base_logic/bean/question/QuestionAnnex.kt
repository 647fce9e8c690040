package com.welvoria.ll.git.base_logic.bean.question

import android.os.Parcel
import android.os.Parcelable

/**
 * A table (picture) attached to a course's questions; isExpande is whether the screen shows it
 * unfolded.
 */
data class QuestionAnnex(
    var name: String? = null,
    var url: String? = null,
    var isExpande: Boolean = false,
) : Parcelable {
    /**
     * Writes name, url, then the flag. createFromParcel reads in that same order, so both must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        // Stored as 1 or 0; only 1 reads back as true.
        parcel.writeInt(if (isExpande) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR because Android's Parcelable needs a static field of that name to rebuild the
     * object.
     */
    companion object CREATOR : Parcelable.Creator<QuestionAnnex> {
        override fun createFromParcel(parcel: Parcel) =
            QuestionAnnex(parcel.readString(), parcel.readString(), parcel.readInt() == 1)

        override fun newArray(size: Int): Array<QuestionAnnex?> = arrayOfNulls(size)
    }
}
