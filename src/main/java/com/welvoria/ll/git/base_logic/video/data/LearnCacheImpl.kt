/*
 * Keeps course info and VidSts data in a key-value store from spL(). Each key is a fixed prefix
 * plus the user's mobile number, read at every call, so data saved under one login is not found
 * after switching accounts.
 */
package com.welvoria.ll.git.base_logic.video.data

import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.findone.VidStsData
import com.welvoria.ll.git.base_logic.ext.getUser
import com.welvoria.ll.git.base_logic.ext.spL
import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences

class LearnCacheImpl : LearnCache {
    val sp: ISharedPreferences by lazy { spL() }
    /**
     * Read on each use, so keys follow the account logged in now; a missing number gives keys
     * with no suffix.
     */
    val userTel: String get() = getUser().mobile ?: ""

    override fun saveCourseInfo(data: CourseInfoData) {
        sp.encode("courseInfoData$userTel", data)
    }

    override fun getCourseInfo(): CourseInfoData? {
        return sp.decodeParcelable(
            "courseInfoData$userTel", CourseInfoData::class.java
        )
    }

    override fun saveVidStsData(data: VidStsData?) {
        // A null argument deletes the stored entry, and the next line returns before anything is
        // encoded.
        data ?: sp.remove("vidStsData$userTel")
        data ?: return
        sp.encode("vidStsData$userTel", data)
    }

    override val vidStsData: VidStsData?
        get() = sp.decodeParcelable("vidStsData$userTel", VidStsData::class.java)
}
