/*
 * Holds settings for text size, automatically loading the next question, automatic analysis and an
 * update time in seconds, and passes them through an Android Parcel. writeToParcel writes the four
 * fields in order, and CREATOR reads them back in that order.
 */
package com.welvoria.ll.git.base_logic.bean.settings

import android.os.Parcel
import android.os.Parcelable

import com.welvoria.ll.git.base_logic.ext.curTimeSecond

data class QSettings(
    /** 字体大小 */
    var textSize: Int = 1,
    /** 自动加载下一题 */
    var autoNext: Boolean = true,
    /** 自动解析 */
    var autoAnalysis: Boolean = false,
    /** 更新时间（秒） */
    var updateTime: Long = curTimeSecond()
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeInt(textSize)
            // Both booleans are written as 1 or 0 and restored as `!= 0`, so a stored 2 would also
            // read as true.
            writeInt(if (autoNext) 1 else 0)
            writeInt(if (autoAnalysis) 1 else 0)
            writeLong(updateTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QSettings>{
            override fun createFromParcel(source: Parcel): QSettings {
                // Every argument is read from the Parcel, so the constructor defaults, including
                // curTimeSecond(), do not apply when unparcelling.
                return QSettings(
                    textSize = source.readInt(),
                    autoNext = source.readInt() != 0,
                    autoAnalysis = source.readInt() != 0,
                    updateTime = source.readLong()
                )
            }

            override fun newArray(size: Int): Array<QSettings?> {
                return arrayOfNulls(size)
            }

        }
    }
}
