/*
 * Keys for question-bank options: zero for only favourites and wrong answers, one for showing
 * answers.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface QuestionSettingType {
    companion object {
        /**
         * 题库 题目选项
         */
        const val MINE = 0         //是否只做收藏和错题
        const val ANSWER = 1      //是否显示答案
    }
}
