/*
 * Holds one goods item's quick-look data, a list of packages (skus) that each carry a list of
 * courses. validSkus recomputes on every read and keeps only the packages whose course list fails
 * the imported isEmpty check. Each course works out two things from its type code alone: a sort
 * weight and a display label. The sort weight is used for comparison, so sorting a course list
 * puts video first, then live, then question bank, then everything else.
 */
package com.welvoria.ll.git.base_logic.bean.goods

import com.welvoria.ll.git.base_logic.ext.isEmpty

/**
 * 快速学习 bean
 *
 */
data class CourseQuickLookData(
    val goodsId: String?,
    val goodsName: String?,
    val dateTime: Long?,

    val skus:List<CourseQuickLookSku>?
) {


    //所有有课程的套餐内容
    val validSkus: List<CourseQuickLookSku>?
        get() = skus?.filter { !isEmpty(it.courses) }



    data class CourseQuickLookSku(
        val courses: List<CourseQuickLookCourse>?, //课程

        val skuId: String?,
        val skuName: String?
    ) {
        /**
         * compareTo looks only at type, so two courses of the same type compare as 0 whatever
         * their other fields; a stable sort such as sorted() keeps their input order.
         */
        data class CourseQuickLookCourse(
            val able: Int?, //是否可用
            val agreementId: String?,
            val categoryId: String?,
            val categoryName: String?,
            val checkState: Int?,
            val completePercent: String?, //学习完成度
            val courseCode: String?,
            val courseHour: Int?,
            val courseId: String?,
            val courseName: String?,  //课程名称
            val courseOnline: Int?,
            val coverThumbUrl: String?,
            val coverUrl: String?, //封面
            val createTime: Int?,
            val createUserId: Int?,
            val deleteState: Int?,
            val deleteTime: Int?,

            val desp: String?,
            val id: Int?,
            val indate: Int?, //是否过期
            val indateTime: Any?, //过期时间
            val isOpen: Int?,
            val lecturerId: String?,
            val tags: String?,
            val type: Int?, //type: 1视频；2音频；10题库；3直播
            val updateDesp: String?,
            val updateState: Int?,
            val updateTime: Int?) : Comparable<CourseQuickLookCourse> {


            //排序权重：视频、直播、题库、其他
            private val sort: Int
                get() = when {
                    type == 1 -> 1
                    type == 3 -> 2
                    // Audio (type 2) and a null type match no case here, so they take weight 4 and
                    // rank after question bank.
                    type == 10 -> 3
                    else -> 4
                }

            override fun compareTo(other: CourseQuickLookCourse): Int {
                // Example: a video (type 1) against a question bank (type 10) compares 1 with 3,
                // which is negative, so the video sorts first.
                return sort.compareTo(other.sort)
            }

            //课程级别类型
            val courseType: String
                get() = when {
                    type == 1 -> "视频"
                    type == 2 -> "音频"
                    type == 3 -> "直播"
                    // An unknown or null type falls to the else branch and is labelled as video,
                    // yet in the sort weight it ranks last.
                    type == 10 -> "题库"
                    else -> "视频"
                }
        }
    }
}
