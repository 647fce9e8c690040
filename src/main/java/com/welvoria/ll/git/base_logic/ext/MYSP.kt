/*
 * Opens seven named MMKV stores and exposes each one through the ISharedPreferences interface via
 * SPImpl, as shared singletons on a companion object.
 */
package com.welvoria.ll.git.base_logic.ext

import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences
import com.welvoria.ll.git.base_logic.utils.sp.SPImpl
import com.tencent.mmkv.MMKV

/**
 * All seven stores open together on first access to the companion, so MMKV must already be
 * initialized by then.
 */
internal class MYSP private constructor() {
    companion object {
        val sp: ISharedPreferences = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.SP"))
        val spOffice: ISharedPreferences = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.SP.Office"))
        val spQ: ISharedPreferences = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Question"))
        val spQE: ISharedPreferences = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Question.Exam"))
        val spL: ISharedPreferences = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Learn"))
        val spOl: ISharedPreferences = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Offline"))
        val spEx: ISharedPreferences = SPImpl(MMKV.mmkvWithID("QuameMex.Fq.Exception"))
    }
}
