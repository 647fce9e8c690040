package com.welvoria.git.lib.tree

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * A node of an expandable tree shown as a flat list (chapters and exams, courses and versions,
 * chapters and videos). A subclass gives its children: sub-trees by [getChildrenTree], leaves by
 * [getChildrenLeaf]; the leaves of a node come before its sub-trees.
 *
 * The tree is built on first use of [rootList] or [allList] on its root: each node learns its
 * [parent] and [level] (the root is level 0, its children level 1), nodes whose
 * [expandDefault] is true start expanded, and the parent's [firstMakeBean] is called once for
 * each child. [clearTree] forgets it, [resetState] clears the expanded and selected flags.
 */
abstract class TreeNode : Serializable {

    /**
     * Not serialized: parent and child pointing at each other would loop.
     */
    @Transient
    @get:JSONField(serialize = false, deserialize = false)
    var parent: TreeNode? = null

    @Transient
    @get:JSONField(serialize = false, deserialize = false)
    var level: Int = 0

    @Transient
    @get:JSONField(serialize = false, deserialize = false)
    var isExpand: Boolean = false

    @Transient
    @get:JSONField(serialize = false, deserialize = false)
    var isSelect: Boolean = false

    /**
     * Not serialized, so a deserialized tree is built again on first use.
     */
    @Transient
    private var built: Boolean = false

    abstract fun getChildrenTree(): List<TreeNode>?

    abstract fun getChildrenLeaf(): List<TreeNode>?

    /** Whether this node starts expanded. */
    open fun expandDefault(): Boolean = false

    /** Called on a parent once for each of its children when the tree is built. */
    open fun firstMakeBean(node: TreeNode) {}

    /** A node without children. */
    @get:JSONField(serialize = false, deserialize = false)
    val isLeaf: Boolean
        get() = getChildrenLeaf().isNullOrEmpty() && getChildrenTree().isNullOrEmpty()

    /** A top row of the shown list (a child of the root). */
    @get:JSONField(serialize = false, deserialize = false)
    val isRoot: Boolean
        get() = level <= 1

    /** The top node of the tree this node is in (itself when it has no parent). */
    @get:JSONField(serialize = false, deserialize = false)
    val root: TreeNode
        get() {
            // Parent links exist only after the tree is built. Before that every node is its own
            // root.
            var node = this
            while (node.parent != null) node = node.parent!!
            return node
        }

    /** The children of this node: leaves first, then sub-trees. */
    @get:JSONField(serialize = false, deserialize = false)
    val children: List<TreeNode>
        get() = (getChildrenLeaf() ?: emptyList()) + (getChildrenTree() ?: emptyList())

    /** The rows shown for this node as root: its children and, under each expanded node, its own. */
    @get:JSONField(serialize = false, deserialize = false)
    val rootList: MutableList<TreeNode>
        get() {
            // Builds only once. Children added later are not linked until clearTree.
            buildTree()
            return ArrayList<TreeNode>().also { addVisible(this, it) }
        }

    /** Every node below this one, depth first, expanded or not. */
    @get:JSONField(serialize = false, deserialize = false)
    val allList: List<TreeNode>
        get() {
            buildTree()
            return ArrayList<TreeNode>().also { addAll(this, it) }
        }

    /** Forgets the built tree, so that the next [rootList] builds it again from the children. */
    fun clearTree() {
        built = false
        children.forEach { it.clearTree() }
    }

    /** Collapses and deselects this node and every node below it (default expansion is kept). */
    fun resetState() {
        isExpand = false
        isSelect = false
        children.forEach { it.resetState() }
    }

    private fun buildTree() {
        // Keeps parent, level, default expansion and firstMakeBean to one run per build.
        if (built) return
        built = true
        for (child in children) {
            child.parent = this
            child.level = level + 1
            if (child.expandDefault()) child.isExpand = true
            firstMakeBean(child)
            // Depth first, so each level comes from the parent's new level: root 0, child 1,
            // grandchild 2.
            child.buildTree()
        }
    }

    /**
     * A click on the row [position] of [list] (this node). A node with children is expanded or
     * collapsed: its visible rows are inserted into or removed from [list] just below it. A leaf
     * is selected, every other node of the tree deselected. [call] gets the node, how many rows
     * were inserted or removed (0 for a leaf), whether they were inserted, and the rows to redraw.
     * [keepRows] is kept for the callers of the video tree, which pass it and read nothing back.
     */
    fun onClickNode(
        list: MutableList<TreeNode>,
        position: Int,
        keepRows: Boolean,
        call: (clickNode: TreeNode, count: Int, isInsert: Boolean, changePosArr: List<Int>) -> Unit
    ) {
        // Sets up the parent links that the collapse loop and the leaf branch walk.
        buildTree()
        if (!isLeaf) {
            val changed = listOf(position)
            if (isExpand) {
                var count = 0
                // Removes the run of rows below this one that descend from it, at any depth. The
                // run ends at the first row that does not.
                while (position + 1 < list.size && isAncestorOf(list[position + 1])) {
                    list.removeAt(position + 1)
                    count++
                }
                isExpand = false
                call(this, count, false, changed)
            } else {
                isExpand = true
                val rows = ArrayList<TreeNode>()
                // Only rows visible under this node: expanded descendants bring their own children
                // along.
                addVisible(this, rows)
                // Inserted right below the clicked row, so position must be this node's index in
                // list.
                list.addAll(position + 1, rows)
                call(this, rows.size, true, changed)
            }
            return
        }
        val changed = ArrayList<Int>()
        // Deselects across the whole tree, hidden rows included. Only rows present in list get a
        // redraw index.
        root.allList.forEach { node ->
            if (node !== this && node.isSelect) {
                node.isSelect = false
                val index = list.indexOf(node)
                if (index >= 0) changed.add(index)
            }
        }
        // Clicking the selected leaf again keeps it selected. Then only the rows deselected above
        // are redrawn.
        if (!isSelect) {
            isSelect = true
            changed.add(position)
        }
        call(this, 0, false, changed)
    }

    /**
     * Selects this node in the tree of [root] (every other node is deselected), expands its
     * ancestors, and makes [list] the rows now shown; then calls [call].
     */
    fun onSelectNode(list: MutableList<TreeNode>, root: TreeNode, call: () -> Unit) {
        root.allList.forEach { it.isSelect = false }
        isSelect = true
        var node = parent
        // Ancestors are opened up to, but not including, root, so that rootList shows this node.
        while (node != null && node !== root) {
            node.isExpand = true
            node = node.parent
        }
        // The list is replaced with freshly built rows, not patched.
        val rows = root.rootList
        list.clear()
        list.addAll(rows)
        call()
    }

    /**
     * Identity checks up the parent chain, so it needs the built tree.
     */
    private fun isAncestorOf(node: TreeNode): Boolean {
        var p = node.parent
        while (p != null) {
            if (p === this) return true
            p = p.parent
        }
        return false
    }

    private companion object {
        fun addVisible(node: TreeNode, out: MutableList<TreeNode>) {
            for (child in node.children) {
                out.add(child)
                if (child.isExpand) {
                    // Builds the subtree if it has not been, so its rows get their parent and
                    // level.
                    child.buildTree()
                    addVisible(child, out)
                }
            }
        }

        /**
         * Every descendant in pre-order, each node before its own children.
         */
        fun addAll(node: TreeNode, out: MutableList<TreeNode>) {
            for (child in node.children) {
                out.add(child)
                addAll(child, out)
            }
        }
    }
}
