/*
 * Stores each tel's offline progress records as one VideoProgressWrap under that tel key. Every
 * change reads the whole list, edits that list, and writes the full list back, so the last write
 * wins.
 */
package com.welvoria.ll.git.base_logic.video.offline

import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress
import com.welvoria.ll.git.base_logic.bean.learn.VideoProgressWrap
import com.welvoria.ll.git.base_logic.ext.spOL
import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences

class OfflineDataSp : IOfflineData {
    val sp: ISharedPreferences by lazy {
        spOL()
    }
    override fun printJson(json: Any) {
        super.printJson(json)
    }

    override fun printLog(log: String) {
        super.printLog(log)
    }

    /**
     * 添加一条离线记录
     * */
    override fun addOfflineData(tel: String, progress: VideoProgress) {
        val list = getAllOfflineData(tel)
        // Only the first isSame match is removed, so adding a record again replaces it and moves
        // it to the end.
        list.find { it.isSame(progress) }?.also {
            list.remove(it)
        }

        list.add(progress)

        printLog("新增一条离线记录：$progress")
        printJson(progress)
        sp.encode(tel, VideoProgressWrap(list))
    }

    /**
     * 删除一条离线记录
     * */
    override fun delOfflineData(tel: String, progress: VideoProgress) {
        val list = getAllOfflineData(tel)

        var index = -1
        // The return only ends the current lambda call; the index < 0 check keeps the first match.
        list.forEachIndexed { i, it ->
            if (index < 0 && it.isSame(progress)) {
                index = i
                return@forEachIndexed
            }
        }

        if (index >= 0) {
            printLog("删除一条离线记录：$progress")
            list.removeAt(index)
        }
        // Saves even when nothing matched.
        sp.encode(tel, VideoProgressWrap(list))
    }

    /**
     * 获取所有离线记录
     * */
    override fun getAllOfflineData(tel: String): MutableList<VideoProgress> {
        val data: VideoProgressWrap? = sp.decodeParcelable(tel, VideoProgressWrap::class.java)
        // Missing data yields an empty list, and edits to the returned list reach storage only
        // when it is encoded again.
        val list: MutableList<VideoProgress> = data?.list?.toMutableList() ?: mutableListOf()

        printLog("获取所有离线记录：")

        data?.also {
            printJson(it)
        }

        return list
    }

    override fun clearAllOfflineData(tel: String) {
        sp.encode(tel, VideoProgressWrap(mutableListOf()))
    }
}
