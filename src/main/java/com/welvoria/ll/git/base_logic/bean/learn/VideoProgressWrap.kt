/*
 * Carries a list of VideoProgress entries through a Parcel. writeToParcel writes the count and
 * then each entry in order. The Creator reads the count back and rebuilds that many entries, so
 * both sides must keep the same order.
 */
package com.welvoria.ll.git.base_logic.bean.learn

import android.os.Parcel
import android.os.Parcelable

data class VideoProgressWrap(val list: List<VideoProgress>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        list.run {
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<VideoProgressWrap> {
        override fun createFromParcel(parcel: Parcel): VideoProgressWrap {
            val size = parcel.readInt()
            // A count of 0 yields an empty list.
            val list = (0 until size).map {
                VideoProgress.CREATOR.createFromParcel(parcel)
            }
            return VideoProgressWrap(list)
        }

        override fun newArray(size: Int): Array<VideoProgressWrap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoProgressWrap> = Creator()
    }
}
