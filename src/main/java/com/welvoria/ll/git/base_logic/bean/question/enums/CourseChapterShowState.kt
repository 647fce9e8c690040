/*
 * Int constants naming the modes a course chapter view can be shown in, kept on an interface's
 * companion object.
 */
package com.welvoria.ll.git.base_logic.bean.question.enums

interface CourseChapterShowState {
    companion object {
        const val ALL=0
        const val ERROR=1
        const val COLLECTION=2
        const val HISTORY=3
        //临时的
        const val TEMP_HISTORY=4
        //单行显示布局
        const val SINGLE=5
    }
}
