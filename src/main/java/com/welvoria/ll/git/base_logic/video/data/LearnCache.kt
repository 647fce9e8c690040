/*
 * Defines storage for the current course info and VidSts data; the companion hands out one shared
 * implementation, built lazily on first use.
 */
package com.welvoria.ll.git.base_logic.video.data

import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.findone.VidStsData

interface LearnCache {

    fun saveCourseInfo(data: CourseInfoData)

    fun getCourseInfo(): CourseInfoData?


    fun saveVidStsData(data: VidStsData?)


    val vidStsData: VidStsData?


    companion object {

        val cache: LearnCache by lazy { LearnCacheImpl() }
    }
}
