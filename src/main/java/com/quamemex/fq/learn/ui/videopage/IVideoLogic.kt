/*
 * Defines the contract for video page logic. It holds the current course info and the course tree
 * in observable LiveData, and takes course clicks, version switches and new-tag checks. The
 * default type checks read liveCourseInfo's current value, so each returns false until course info
 * has been posted.
 */
package com.quamemex.fq.learn.ui.videopage

import androidx.lifecycle.MutableLiveData
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo

interface IVideoLogic {
    val liveCourseInfo: MutableLiveData<CourseInfoData>
    val liveCourseList: MutableLiveData<List<TreeNode>>
    /**
     * clickTree is false unless the caller passes it.
     */
    fun clickCourse(course: WatListInfo, clickTree: Boolean = false)
    fun switchVersion(version: Int)
    fun checkQueNewTag()
    fun isVideo(): Boolean {
        return liveCourseInfo.value?.isVideo() ?: false
    }

    fun isLive(): Boolean {
        return liveCourseInfo.value?.isLive() ?: false
    }

    fun isAudio(): Boolean {
        return liveCourseInfo.value?.isAudio() ?: false
    }

    /**
     * 是否是公开课
     */
    fun isPublicCourse(): Boolean {
        // Delegates to the posted CourseInfoData; a null value yields false.
        return liveCourseInfo.value?.isPublicCourse() ?: false
    }

    /**
     * 是否是公开课
     */
    fun isOpenCourses(): Boolean {
        return liveCourseInfo.value?.isOpenCourses() ?: false
    }
}
