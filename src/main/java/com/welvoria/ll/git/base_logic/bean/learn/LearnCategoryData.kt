/*
 * Root of the learning tree: its category groups are its subtree children, and it has no leaves.
 */
package com.welvoria.ll.git.base_logic.bean.learn

import com.welvoria.git.lib.tree.TreeNode

class LearnCategoryData(val categorys: List<GroupLearnBean>) : TreeNode() {

    override fun getChildrenTree(): List<TreeNode>? = categorys
    override fun getChildrenLeaf(): List<TreeNode>? {
        return null
    }

}
