/*
 * Chapter tree node with bean accessors that fits Node<String> the same way as ChapterBean, using
 * chapterId as node id, parentId as parent and coursewareId as play id. Two static converters copy
 * a whole chapter tree to and from the base_logic class of the same name. They recurse through
 * childList and convert each wateList entry with WatListInfo. Lists that are null on the source
 * stay null on the copy.
 */
package com.quamemex.fq.main.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterListInfo extends Node<String> implements Serializable {

    /**
     * Distinct from chapterId; the Node methods use chapterId, not this field.
     */
    private String id;
    private String coursewareId;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
    /**
     * Returned both by getDuration and by the Node method duration().
     */
    private int duration;
    private String chapterId;
    private String parentId;
    private String chapterName;
    private String desp;
    private String courseId;
    private String courseName;
    private String nodeId;
    /**
     * Entries are converted one by one with WatListInfo's static converters when the tree is
     * copied.
     */
    private List<WatListInfo> wateList;
    /**
     * Same type as this class, so the tree can be of any depth; null means no children were set.
     */
    private List<ChapterListInfo> childList;

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public List<WatListInfo> getWateList() {
        return wateList;
    }

    public void setWateList(List<WatListInfo> wateList) {
        this.wateList = wateList;
    }

    public List<ChapterListInfo> getChildList() {
        return childList;
    }

    public void setChildList(List<ChapterListInfo> childList) {
        this.childList = childList;
    }

    @Override
    public String typeId() {
        // Null here, unlike the fixed "10" of ChapterBean.
        return null;
    }

    @Override
    public String get_id() {
        return chapterId;
    }

    @Override
    public String get_parentId() {
        return parentId;
    }

    @Override
    public String getPlayId() {
        return coursewareId;
    }

    @Override
    public String get_label() {
        return chapterName;
    }

    @Override
    public int duration() {
        return duration;
    }

    @Override
    public String cover_icon() {
        // Null, where ChapterBean returns an empty string.
        return null;
    }

    @Override
    public boolean isTree() {
        return true;
    }

    @Override
    public int progressPercent() {
        return 0;
    }

    @Override
    public int questionCount() {
        return 0;
    }

    @Override
    public int status() {
        return 0;
    }

    @Override
    public boolean tryListen() {
        return false;
    }

    @Override
    public boolean parent(Node dest) {
        // True only when dest's parent id equals this chapterId and both are non-empty; e.g.
        // chapter "3" is the parent of a node whose parent id is "3".
        if (TextUtils.isEmpty(chapterId) || TextUtils.isEmpty((String) dest.get_parentId())) return false;

        return TextUtils.equals(chapterId, (String)dest.get_parentId());
    }

    @Override
    public boolean child(Node dest) {
        // True only when this parentId equals dest's id and both are non-empty.
        if (TextUtils.isEmpty(parentId) || TextUtils.isEmpty((String)dest.get_id())) return false;

        return TextUtils.equals(parentId, (String)dest.get_id());
    }

    /**
     * Builds a fresh instance, copies ten scalar fields, then rebuilds both lists; the argument
     * must not be null. Each child is converted by a recursive call, so a root with two children
     * that each have one child takes five calls.
     */
    public static ChapterListInfo convertByNewChapterListInfo(com.welvoria.ll.git.base_logic.bean.learn.ChapterListInfo chapterListInfo) {
        ChapterListInfo destInfo = new ChapterListInfo();
        destInfo.setId(chapterListInfo.getId());
        destInfo.setChapterId(chapterListInfo.getChapterId());
        destInfo.setParentId(chapterListInfo.getParentId());
        destInfo.setChapterName(chapterListInfo.getChapterName());
        destInfo.setDesp(chapterListInfo.getDesp());
        destInfo.setCourseId(chapterListInfo.getCourseId());
        destInfo.setCourseName(chapterListInfo.getCourseName());
        destInfo.setNodeId(chapterListInfo.getNodeId());
        destInfo.setDuration(chapterListInfo.getDuration());
        destInfo.setCoursewareId(chapterListInfo.getCoursewareId());

        // A null source list leaves the copy's list null; an empty one yields a new empty list.
        if(chapterListInfo.getWateList() != null) {
            // Presized to the source size and filled in source order.
            List<WatListInfo> watListInfoList = new ArrayList<>(chapterListInfo.getWateList().size());
            for (com.welvoria.ll.git.base_logic.bean.learn.WatListInfo watListInfo : chapterListInfo.getWateList()) {
                watListInfoList.add(WatListInfo.convertByNewWatListInfo(watListInfo));
            }
            destInfo.setWateList(watListInfoList);
        }

        if(chapterListInfo.getChildList() != null) {
            List<ChapterListInfo> childList = new ArrayList<>(chapterListInfo.getChildList().size());
            for (com.welvoria.ll.git.base_logic.bean.learn.ChapterListInfo child : chapterListInfo.getChildList()) {
                childList.add(convertByNewChapterListInfo(child));
            }
            destInfo.setChildList(childList);
        }

        return destInfo;
    }

    /**
     * Reverse of convertByNewChapterListInfo, copying the same ten fields and recursing the same
     * way into child chapters and wateList entries.
     */
    public static com.welvoria.ll.git.base_logic.bean.learn.ChapterListInfo convertByChapterListInfo(ChapterListInfo chapterListInfo) {
        com.welvoria.ll.git.base_logic.bean.learn.ChapterListInfo destInfo = new com.welvoria.ll.git.base_logic.bean.learn.ChapterListInfo();
        destInfo.setId(chapterListInfo.getId());
        destInfo.setChapterId(chapterListInfo.getChapterId());
        destInfo.setParentId(chapterListInfo.getParentId());
        destInfo.setChapterName(chapterListInfo.getChapterName());
        destInfo.setDesp(chapterListInfo.getDesp());
        destInfo.setCourseId(chapterListInfo.getCourseId());
        destInfo.setCourseName(chapterListInfo.getCourseName());
        destInfo.setNodeId(chapterListInfo.getNodeId());
        destInfo.setDuration(chapterListInfo.getDuration());
        destInfo.setCoursewareId(chapterListInfo.getCoursewareId());

        if(chapterListInfo.getWateList() != null) {
            List<com.welvoria.ll.git.base_logic.bean.learn.WatListInfo> watListInfoList = new ArrayList<>(chapterListInfo.getWateList().size());
            for (WatListInfo watListInfo : chapterListInfo.getWateList()) {
                watListInfoList.add(WatListInfo.convertByWatListInfo(watListInfo));
            }
            destInfo.setWateList(watListInfoList);
        }

        if(chapterListInfo.getChildList() != null) {
            List<com.welvoria.ll.git.base_logic.bean.learn.ChapterListInfo> childList = new ArrayList<>(chapterListInfo.getChildList().size());
            // Children are converted depth-first, each subtree finished before the next sibling
            // starts.
            for (ChapterListInfo child : chapterListInfo.getChildList()) {
                childList.add(convertByChapterListInfo(child));
            }
            destInfo.setChildList(childList);
        }

        return destInfo;
    }
}
