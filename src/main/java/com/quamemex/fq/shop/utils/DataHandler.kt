/*
 * Keeps only the new teacher entries whose user id is not already in sourceData. A null newData
 * yields an empty list.
 */
package com.quamemex.fq.shop.utils

import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean

import kotlin.jvm.JvmStatic

class DataHandler {



    companion object {




        /**
         * 返回newData去重后userId不在sourceData中的项
         */
        @JvmStatic
        fun filterAddTeacherIntroduce(sourceData: List<TeacherIntroduceBean>, newData: List<TeacherIntroduceBean>?): List<TeacherIntroduceBean> {
            val result = mutableListOf<TeacherIntroduceBean>()
            // distinct compares whole beans, so two entries with the same user id but other
            // differing fields both survive.
            newData?.distinct()?.forEach { newItem ->
                var sameUser: TeacherIntroduceBean? = null
                sourceData.forEachIndexed { index, sourceItem ->
                    if (sourceItem.getUserId() == newItem.getUserId()) {
                        sameUser = sourceItem
                        // This ends only the current lambda call, so the remaining source items
                        // are still scanned.
                        return@forEachIndexed
                    }
                }
                if (sameUser == null) result.add(newItem)
            }
            return result
        }


    }

}
