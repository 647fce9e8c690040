/*
 * Holds process-wide player settings in a companion object: a cache path, a trace id, the default
 * on-demand video and audio definitions, the live clarity selection and the share-button flag. The
 * private constructor means callers only ever use the companion.
 */
package com.welvoria.git.video.aliplayer

import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition

class AliConfig private constructor() {


    companion object {
        var cachePath: String? = null
        var traceId: String? = null
        var EAliVodVideoDefinitionDef = EAliVodVideoDefinition.SD.definition
        var EAliVodMusicDefinitionDef = EAliVodMusicDefinition.HQ.definition

        //直播清晰度列表，从低到高排列
        @JvmField
        val liveDefinitionArr = listOf(
            "流畅",
            "标清",
            "高清", "超清"
        )
        /**
         * Starts at index 2 of the low-to-high list; isLowestClarity compares against the label at
         * index 0.
         */
        var liveDefinition = liveDefinitionArr[2]

        fun isLowestClarity() = liveDefinition == "流畅"

        //是否隐藏分享按钮，默认隐藏
        @JvmField
        var hideShare: Boolean = true
    }

}
