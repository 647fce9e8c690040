/*
 * String constants used as storage keys, grouped by feature into holders with private constructors
 * so that only their companion constants are used. The KvExtras helpers read SP and Q keys from
 * here, for example Q.submitPaperKeys.
 */
package com.welvoria.ll.git.base_logic.ext

class KEYS private constructor() {
    class SP private constructor() {
        companion object {
            const val pca = "oss_pca"   //省市区

            const val netIsConn = "NET_IS_CONN"

            const val getStudyInfo = "GET_STUDY_INFO"   //缓存'用户学习制培汇总数据'信息
        }
    }

    class Q private constructor() {
        companion object {
            const val textSize = "q_textSize"   //字体大小

            const val autoAnalysis = "q_autoAnalysis"   //自动显示试题解析

            const val autoNext = "q_autoNext"            //自动下一题


            /**
             * Q.settingJson and L.settingJson have the same name but hold different strings, so
             * callers must pick the holder whose setting they mean.
             */
            const val settingJson = "q_setting_json"            //设置项

            const val isSetting = "q_isSetting"            //设置进入标识

            const val needCloseAnswer = "q_needCloseAnswer"            //从【做答】页直接关闭【答卷】页面

            const val isFirstPractice = "q_isFirstPractice" //第一次练习

            const val isFirstPracticeAnli = "q_isFirstPracticeAnli" //第一次练习(案例分析题)

            /**
             * This key holds a string set, written through addSetKey and removeSetKey and not as a
             * single value.
             */
            const val submitPaperKeys = "q_submitPaperKeys" //记录提交过的课程（专业知识练习）
        }
    }

    class Ex private constructor() {
        companion object {
            const val video = "video"   //视频地址
        }
    }

    class L private constructor() {
        companion object {
            /**
             * The one stored value has to tell apart the list modes named in this comment, so
             * readers and writers must agree on its encoding.
             */
            const val listMode = "listMode"   //视频列表模式标识（视频课(专项课)课程列表 OR 微课在线学 OR 例课堂列表）

            const val settingJson = "play_setting_json"            //设置项

            const val needCloseLearn = "l_needCloseLearn"   //从【学习】页直接关闭【专项训练】页面

            const val vidStsData = "vidStsData"    //课程视频sts数据

            const val courseInfoData = "courseInfoData"   //专项课(视频课)课程数据
        }
    }


}
