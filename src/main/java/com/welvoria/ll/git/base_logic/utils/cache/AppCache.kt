/*
 * Stores timestamps in shared preferences and uses them to answer two questions: has the device
 * been offline too long, and should study info be fetched again. A missing stamp (0) or a stamp
 * later than the current time counts as stale. So a clock that was moved back forces a refresh.
 */
package com.welvoria.ll.git.base_logic.utils.cache

import com.welvoria.ll.git.base_logic.ext.sp
import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences
import com.welvoria.ll.git.mvvm.NetUtils

/**
 * @Description:APP缓存
 */
class AppCache {
    companion object {
        private val sp: ISharedPreferences by lazy { sp() }
        private const val DAY1 = (1000 * 60 * 60 * 24).toLong()
        private const val offlineTooLong = (1000 * 60 * 60 * 24 * 3).toLong()//离线时长-3天
        /**
         * The stamp only moves forward while NetUtils reports a connection. offlineIsLong measures
         * its three-day limit from the last time this was called while online.
         */
        fun netIsConn() {
            if (NetUtils.isConn()) sp.putLong("NET_IS_CONN", System.currentTimeMillis())
        }

        fun offlineIsLong(): Boolean {
            val time = sp.getLong("NET_IS_CONN", 0)
            return time == 0L
                    || System.currentTimeMillis() < time
                    || System.currentTimeMillis() - time > offlineTooLong//用户离线的时长

        }

        fun getStudyInfoSuc() {
            sp.putLong("GET_STUDY_INFO", System.currentTimeMillis())
        }

        fun needGetStudyInfo(): Boolean {
            val time = sp.getLong("GET_STUDY_INFO", 0)
            return time == 0L
                    || System.currentTimeMillis() < time
                    || System.currentTimeMillis() - time > DAY1//上次获取学习信息已超出一天
        }
    }
}
