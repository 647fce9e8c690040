/*
 * String keys naming the study and question-bank setting groups.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

/**
 *    Desc   : 设置类型
 */
@Keep
interface SettingConfigKey {
    companion object {
        const val STUDY = "STUDY"
        const val TIKU = "TIKU"
    }
}
