package com.welvoria.ll.git.base_logic.bean.learn

import com.welvoria.git.lib.tree.TreeNode
import java.io.Serializable

/**
 * A chapter of a course's tree: sub-chapters are its subtrees, its watch items its leaves.
 */
class ChapterListInfo : TreeNode(), Serializable {
    var id: String? = null
    var chapterId: String? = null
    var parentId: String? = null
    var chapterName: String? = null
    var desp: String? = null
    var courseId: String? = null
    var courseName: String? = null
    var coursewareId: String? = null
    var nodeId: String? = null
    var duration = 0
    var wateList: MutableList<WatListInfo>? = null
    var childList: MutableList<ChapterListInfo>? = null

    /**
     * A null childList means the chapter has no subtrees.
     */
    override fun getChildrenTree(): List<TreeNode>? = childList

    /**
     * This compiles only because WatListInfo is a TreeNode. A null wateList means the chapter has
     * no leaves.
     */
    override fun getChildrenLeaf(): List<TreeNode>? = wateList
}
