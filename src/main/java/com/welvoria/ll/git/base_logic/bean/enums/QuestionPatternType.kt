/*
 * Codes for question-practice modes, with a lookup that turns a mode code into its display name.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import android.util.SparseArray
import androidx.annotation.Keep

@Keep
interface QuestionPatternType {
    companion object {
        const val PRACTICE = 0   //练习模式
        const val SIMULATION = 1 //模拟考试
        const val ESTIMATE = 2   //估分模式
        const val RACE = 3
        /**
         * Built on first use and read only through fmtMode.
         */
        private val modeArr: SparseArray<String> by lazy {
            val arr = SparseArray<String>()
            arr.put(QuestionPatternType.PRACTICE, "练习模式")
            arr.put(QuestionPatternType.SIMULATION, "模拟考试")
            arr.put(QuestionPatternType.ESTIMATE, "估分模式")
            arr.put(QuestionPatternType.RACE, "竞赛测试")
            arr
        }

        fun fmtMode(pattern: Int): String {
            // Checking indexOfKey first makes an unknown code such as 7 return the fallback text,
            // not null.
            return if (modeArr.indexOfKey(pattern) >= 0) modeArr[pattern]
            else "未知模式"
        }
    }
}
