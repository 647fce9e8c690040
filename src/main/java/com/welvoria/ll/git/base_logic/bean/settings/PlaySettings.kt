/*
 * Holds playback preferences (the 4G-play flag, audio, video and live definition strings, two
 * integer back-play values and an update time in seconds) and lets Android pass them in a Parcel.
 * writeToParcel writes the seven fields in a fixed order, and CREATOR reads them back in that same
 * order. Any field that is added, removed or reordered must be changed on both sides together.
 */
package com.welvoria.ll.git.base_logic.bean.settings

import android.os.Parcel
import android.os.Parcelable

import com.welvoria.git.video.aliplayer.AliConfig
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition
import com.welvoria.ll.git.base_logic.ext.curTimeSecond

/**
 * 播放相关设置，主要描述：音频清晰度、视频清晰度、直播清晰度、是否启动4g网络播放等
 */
data class PlaySettings(
    /** 是否启动4g网络播放 */
    var can4GPlay: Boolean = false,
    /** 音乐(有声)清晰度 */
    var musicDefinition: String = EAliVodMusicDefinition.HQ.definition,
    /** 视频清晰度 */
    var videoDefinition: String = EAliVodVideoDefinition.SD.definition,
    /** 直播清晰度 */
    var liveDefinition: String = AliConfig.liveDefinitionArr[2],
    var backPlayVideo: Int = 0,
    var backPlayLive: Int = 0,
    /** 更新时间（秒） */
    var updateTime: Long = curTimeSecond()
) :Parcelable{
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            // Parcel has no boolean writer here, so the flag goes out as 1 or 0; any nonzero int
            // reads back as true.
            writeInt(if (can4GPlay) 1 else 0)
            writeString(musicDefinition)
            writeString(videoDefinition)
            writeString(liveDefinition)
            writeInt(backPlayVideo)
            writeInt(backPlayLive)
            writeLong(updateTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaySettings>{
            override fun createFromParcel(source: Parcel): PlaySettings {
                return PlaySettings(
                    can4GPlay = source.readInt() != 0,
                    musicDefinition = source.readString()!!,
                    videoDefinition = source.readString()!!,
                    liveDefinition = source.readString()!!,
                    backPlayVideo = source.readInt(),
                    backPlayLive = source.readInt(),
                    updateTime = source.readLong()
                )
            }

            override fun newArray(size: Int): Array<PlaySettings?> {
                return arrayOfNulls(size)
            }

        }
    }
}
