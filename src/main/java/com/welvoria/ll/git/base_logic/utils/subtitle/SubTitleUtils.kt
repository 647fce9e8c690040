/*
 * Builds an SRT-style subtitle block as a flat list of strings. For each cue it adds the 1-based
 * number, the time range, the text, then a CRLF separator. Seconds are converted to milliseconds
 * for SubTitleImpl. A null title becomes empty text, and the third cue names nextTitle when one is
 * given.
 */
package com.welvoria.ll.git.base_logic.utils.subtitle

class SubTitleUtils {
    companion object {
        /**
         * 生成视频字幕列表
         */
        fun getTitleList(totalTime: Int, title: String?, nextTitle: String?, startTime: Int = 0): MutableList<String> {
            val subTitle = SubTitleImpl(totalTime * 1000L, listOf("开始学习 ${title ?: ""}", "正在学习 ${title ?: ""}",
                "${if (nextTitle == null) "即将播放结束 ${title ?: ""}" else "即将为你播放 $nextTitle"}"), startTime * 1000L)
            val result = mutableListOf<String>()
            for (index in 0 until subTitle.titleCount()) {
                result.add("${index + 1}")
                result.add(subTitle.timeStr(index))
                result.add(subTitle.titleStr(index))
                result.add("\r\n")
            }
            return result
        }
    }
}
