/*
 * A single lesson item, a leaf in the tree, whose numeric codes are read by its getters: typeId
 * chooses video, audio, document or live, and state gives the live phase. index is found in the
 * parent's leaf list and falls back to 0 when there is no parent or no match.
 */
package com.welvoria.ll.git.base_logic.bean.learn

import com.welvoria.git.lib.tree.TreeNode
import java.io.Serializable

class WatListInfo : TreeNode(), Serializable {
    var chapterId: String? = null
    var chapterName: String? = null
    var courseId: String? = null
    var coursewareId: String? = null
    var coverUrl: String? = null
    var duration = 0
    var id: String? = null
    var liveEndTime: Long = 0
    var liveStartTime: Long = 0

    /**
     * Being transient, this link is not saved when the object is serialized and comes back null.
     */
    @Transient
    var next: WatListInfo? = null
    var parent_id: String? = null

    var openCourse = 0

    var progressPercent = 0
    var state = 0
    var tryListen: Int = 0
    var title: String? = null

    //类型：1视频 2音频 3、4文档 5直播课
    var typeId: String? = null

    var downStatus = 0


    /** Place among its chapter's items, 0-based. */
    val index: Int
        get() = parent?.getChildrenLeaf()?.indexOf(this)?.coerceAtLeast(0) ?: 0

    val myChapterName: String?
        get() {
            return chapterName
        }

    /**
     * Only the value 1 counts as open; the default 0 reads as false.
     */
    val isOpenCourse: Boolean get() = openCourse == 1

    val isTryListen: Boolean get() = tryListen == 1
    val isVideo: Boolean
        get() = "1" == typeId

    val isAudio: Boolean
        get() = "2" == typeId

    val isLive: Boolean
        get() = "5" == typeId

    /**
     * Codes 3 and 4 both count as documents.
     */
    val isDoc: Boolean
        get() = "3" == typeId || "4" == typeId

    //1是正在播放
    fun liveIsPlaying(): Boolean {
        return 1 == state
    }

    //3是回放
    fun liveIsPlayBack(): Boolean {
        return 3 == state
    }

    //2结束
    fun liveIsEnd(): Boolean {
        return 2 == state
    }

    override fun getChildrenTree(): List<TreeNode>? = null
    override fun getChildrenLeaf(): List<TreeNode>? {
        return null
    }

}
