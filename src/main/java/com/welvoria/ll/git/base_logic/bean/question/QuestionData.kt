/*
 * Holds a course list and a last-studied course id as a tree node whose tree children are the
 * courses and which has no leaves.
 */
package com.welvoria.ll.git.base_logic.bean.question

import com.welvoria.git.lib.tree.TreeNode

data class QuestionData(
        val courses: List<UserCourse>?,
        val lastStudyCourseId: String?
) : TreeNode() {
    override fun getChildrenTree(): List<TreeNode>? {
        return courses
    }

    override fun getChildrenLeaf(): List<TreeNode>? {
        return null
    }

}
