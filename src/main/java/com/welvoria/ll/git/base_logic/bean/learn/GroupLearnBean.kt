/*
 * A category node in a two-level tree. Its courses are its leaf children, and createLearnListBean
 * turns the category into a title row that carries the same course list.
 */
package com.welvoria.ll.git.base_logic.bean.learn

import com.welvoria.git.lib.tree.TreeNode
import java.io.Serializable

class GroupLearnBean : TreeNode(), Serializable {
    var categoryId: String? = null
    @JvmField
    var categoryName: String? = null
    @JvmField
    var courses: List<LearnListBean>? = null
    var isCollapse = false

    override fun expandDefault(): Boolean = true
    var isTitle = true
    fun createLearnListBean(): LearnListBean {
        val learnBean = LearnListBean()
        learnBean.courseName = categoryName
        learnBean.isTitle = true
        // The cast does not copy, so the title bean and this group share one course list object.
        learnBean.courses = courses as MutableList<LearnListBean>?
        return learnBean
    }

    /**
     * A group returns no subtree, so a category has only leaf children.
     */
    override fun getChildrenTree(): List<TreeNode>? = null

    override fun getChildrenLeaf(): List<TreeNode>? {
        return courses
    }

}
