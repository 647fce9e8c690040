package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a course tree (chapters, sections, exams, coursewares). The subclasses tell their own
 * id, parent id, label and playback data; the tree links (parent, children), the depth, the arrow
 * icon and the expanded, selected and download states live here. NodeHelper builds the links.
 */
public abstract class Node<T> implements Serializable {

    /**
     * Setting the parent does not add this node to the parent's children, so the caller must set
     * both links.
     */
    private Node _parent;
    private List<Node> _childrenList = new ArrayList<>();
    /**
     * Starts at -1 until set_icon is called.
     */
    private int _icon = -1;
    private boolean isExpand;
    private boolean select;
    private int openCourse;
    private int downStatus;
    private int index;
    private int parentIndex;
    private int position;

    public abstract T get_id();

    public abstract T get_parentId();

    public abstract String get_label();

    public abstract String getPlayId();

    /** This node can hold children (a chapter rather than a leaf). */
    public abstract boolean isTree();

    /** This node is the parent of dest. */
    public abstract boolean parent(Node dest);

    /** This node is a child of dest. */
    public abstract boolean child(Node dest);

    public abstract boolean tryListen();

    public abstract String typeId();

    public abstract String cover_icon();

    public abstract int status();

    public abstract int questionCount();

    public abstract int duration();

    public abstract int progressPercent();

    public Node get_parent() {
        return _parent;
    }

    public void set_parent(Node _parent) {
        this._parent = _parent;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this node's children.
     */
    public List<Node> get_childrenList() {
        return _childrenList;
    }

    /**
     * May be given null, and isLeaf then reports true.
     */
    public void set_childrenList(List<Node> _childrenList) {
        this._childrenList = _childrenList;
    }

    /** Depth in the tree: 0 for a root, one more for each level below it. */
    public int get_level() {
        // Walks up one parent per level: a root gives 0, its child 1, a grandchild 2. A cycle in
        // the parent links would recurse until StackOverflowError.
        return _parent == null ? 0 : _parent.get_level() + 1;
    }

    /**
     * A node that passes this test always has get_level() of 0.
     */
    public boolean isRoot() {
        return _parent == null;
    }

    public boolean isLeaf() {
        // A null list and an empty list both count as a leaf, so a new node starts as one.
        return _childrenList == null || _childrenList.isEmpty();
    }

    public int get_icon() {
        return _icon;
    }

    public void set_icon(int _icon) {
        this._icon = _icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** 1 when the course may be watched for free. */
    public int isOpenCourse() {
        return openCourse;
    }

    public void setOpenCourse(int openCourse) {
        this.openCourse = openCourse;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    /** Position among its parent's children. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
