/*
 * Holds the access key, secret, security token, region, video id and a time value for one video,
 * and carries them between Android components as a Parcelable.
 */
package com.welvoria.ll.git.base_logic.bean.learn.findone

import android.os.Parcel
import android.os.Parcelable

data class VidStsData(
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var securityToken: String? = null,
    var region: String? = null,
    var videoId: String? = null,
    var time: Long = 0

) : Parcelable {

    /**
     * Writes the five strings and then the long in declaration order; createFromParcel reads them
     * back in exactly this order, so any added or moved field must change both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessKeyId)
        parcel.writeString(accessKeySecret)
        parcel.writeString(securityToken)
        parcel.writeString(region)
        parcel.writeString(videoId)
        parcel.writeLong(time)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static creator field it requires.
     */
    companion object CREATOR : Parcelable.Creator<VidStsData> {
        override fun createFromParcel(parcel: Parcel): VidStsData {
            return VidStsData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VidStsData?> {
            return arrayOfNulls(size)
        }
    }
}
