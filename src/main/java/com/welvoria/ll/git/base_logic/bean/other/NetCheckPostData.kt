/*
 * Packs an upload payload made of two strings, two optional lists and a trailing string into a
 * Parcel by hand, and rebuilds it in the same order. writeToParcel and createFromParcel must agree
 * step by step: source, version, course list, diagnostic list, then extInfo. Each list is preceded
 * by a presence flag and, when present, by its size and then each element as a Serializable. This
 * keeps a null list distinct from an empty one.
 */
package com.welvoria.ll.git.base_logic.bean.other

import android.os.Parcel
import android.os.Parcelable
import com.welvoria.ll.git.base_logic.bean.app.VideoException

/**
 * @Description：上传对象
 */
data class NetCheckPostData(
    val source: String,
    val version: String,//版本号
    val courseInfosList: ArrayList<VideoException>?,
    val diagnosticList: ArrayList<NetCheckResultBean>?,
    val extInfo: String
):Parcelable{
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(source)
            it.writeString(version)
            // Flag 0 means null, and no size follows. A list of two writes 1, then 2, then two
            // serialized objects.
            if (courseInfosList==null){
                it.writeInt(0)
            }else{
                it.writeInt(1)
                it.writeInt(courseInfosList.size)
                for (i in courseInfosList){
                    it.writeSerializable(i)
                }
            }

            if (diagnosticList==null){
                it.writeInt(0)
            }else{
                it.writeInt(1)
                it.writeInt(diagnosticList.size)
                for (i in diagnosticList){
                    it.writeSerializable(i)
                }
            }
            it.writeString(extInfo)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetCheckPostData> = object : Parcelable.Creator<NetCheckPostData> {
            override fun createFromParcel(parcel: Parcel): NetCheckPostData {

                // The !! operator throws if the string read back is null. writeToParcel only
                // writes these from non-null properties.
                val source:String = parcel.readString()!!
                val version:String = parcel.readString()!!

                val videoBacks:ArrayList<VideoException>?
                val videoBacksInt:Int = parcel.readInt()
                if (videoBacksInt==0){
                    videoBacks=null
                }else{
                    val videoBacksSize:Int= parcel.readInt()
                    // An empty list was written as flag 1 and size 0, so it comes back as an empty
                    // list, not null.
                    videoBacks=ArrayList(videoBacksSize)
                    for (i in 0 until videoBacksSize){
                        // The cast throws if the serialized element is of another type.
                        videoBacks.add(parcel.readSerializable() as VideoException)
                    }
                }

                val netBacks:ArrayList<NetCheckResultBean>?
                val netBacksInt:Int = parcel.readInt()
                if (netBacksInt==0){
                    netBacks=null
                }else{
                    val netBacksSize:Int= parcel.readInt()
                    netBacks=ArrayList(netBacksSize)
                    for (i in 0 until netBacksSize){
                        netBacks.add(parcel.readSerializable() as NetCheckResultBean)
                    }
                }

                // Read last because it was written last. Reading out of order would misread every
                // value after it.
                val extInfo:String = parcel.readString()!!
                return NetCheckPostData(source,version, videoBacks,netBacks,extInfo)
            }

            override fun newArray(size: Int): Array<NetCheckPostData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
