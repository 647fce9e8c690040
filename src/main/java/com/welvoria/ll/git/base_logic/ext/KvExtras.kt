/*
 * Lets any object reach the shared ISharedPreferences instances on MYSP, and adds string-set and
 * UserExamLog storage on top of them. The set helpers read the whole stored set, change it, then
 * write it back with putStringSet. UserExamLog entries are stored in the spQE store under
 * caller-given keys.
 */
package com.welvoria.ll.git.base_logic.ext

import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences

fun Any.sp(): ISharedPreferences = MYSP.sp  //全局sp

fun Any.spOffice(): ISharedPreferences = MYSP.spOffice  //全局sp

fun Any.spQ(): ISharedPreferences = MYSP.spQ            //Question使用sp

fun Any.spQE(): ISharedPreferences = MYSP.spQE          //Question字段序列化sp

fun Any.spL(): ISharedPreferences = MYSP.spL            //Learn使用sp

fun Any.spOL(): ISharedPreferences = MYSP.spOl            //课程 Learn使用sp

fun Any.spEx(): ISharedPreferences = MYSP.spEx            //异常拦截缓存使用sp

/**
 * 专业知识练习过的试卷key记录 （kv）
 */
fun ISharedPreferences.addSubmitPaperKeys(value: String) = addSetKey(KEYS.Q.submitPaperKeys, value)

fun ISharedPreferences.removeSubmitPaperKeys(value: String) = removeSetKey(KEYS.Q.submitPaperKeys, value)

fun ISharedPreferences.getSubmitPaperKeys(): HashSet<String> = getSetKeys(KEYS.Q.submitPaperKeys)

fun Any.saveUserExamLog(key: String?, examLog: UserExamLog?) {
    key ?: return
    // A null log removes the entry instead of storing null. A null key does nothing.
    if (examLog == null) spQE().remove(key)
    else spQE().encode(key, examLog)
}

fun Any.getUserExamLog(key: String?): UserExamLog? {
    key ?: return null
    return spQE().decodeParcelable(key, UserExamLog::class.java)
}

fun ISharedPreferences.addSetKey(key: String, value: String) {
    val setKeys = getSetKeys(key)
    setKeys.add(value)
    putStringSet(key, setKeys)
}

fun ISharedPreferences.removeSetKey(key: String, value: String) {
    val setKeys = getSetKeys(key)
    if (setKeys.contains(value)) {
        setKeys.remove(value)
        // When the value is not in the set, nothing is written back.
        putStringSet(key, setKeys)
    }
}

fun ISharedPreferences.getSetKeys(key: String): HashSet<String> =
    try {
        // A missing key gives the empty default. If the cast to HashSet fails or the read throws,
        // a new empty set is returned, so callers never get null.
        getStringSet(key, HashSet()) as HashSet<String>
    } catch (e: Exception) {
        HashSet<String>()
    }
