package com.welvoria.ll.git.base_logic.ext

import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences
import com.welvoria.ll.git.base_logic.utils.sp.SPImpl
import com.tencent.mmkv.MMKV

internal class MYSP private constructor() {
    companion object {
        /**
         * Each store is a separate MMKV instance keyed by its ID string, so renaming an ID
         * abandons the data already saved under the old one.
         */
        val sp = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.SP")) as ISharedPreferences
        val spOffice = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.SP.Office")) as ISharedPreferences
        val spQ = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Question")) as ISharedPreferences
        val spQE = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Question.Exam")) as ISharedPreferences
        val spL = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Learn")) as ISharedPreferences
        val spOl = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Offline")) as ISharedPreferences
        /**
         * All seven stores are created together on first access to the companion.
         */
        val spEx = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Exception")) as ISharedPreferences
    }
}
