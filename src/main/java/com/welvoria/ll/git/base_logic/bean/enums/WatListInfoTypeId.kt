/*
 * Resource type IDs kept as strings "1" to "5", so compare them with strings, not Ints.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface WatListInfoTypeId {
    companion object {
        const val VIDEO = "1"  //视频
        const val AUDIO = "2"  //音频
        const val DOC = "3"    //文档
        const val FILE = "4"   //附件
        const val LIVE = "5"   //直播
    }
}
