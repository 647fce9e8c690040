/*
 * Chapter record with public fields that takes part in a Node<String> tree: its node id is
 * chapterId, its parent id is parentId and its label is chapterName. The type id is always "10";
 * play id is null, cover icon is empty, and duration, progress, question count and status are all
 * zero.
 */
package com.quamemex.fq.main.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ChapterBean extends Node<String> implements Serializable{
    public int id;
    public String chapterId;
    public String parentId;
    public List<ChapterBean> childList;
    public long createTime;
    public String chapterName;
    public String desp;
    public int deleteState;
    public int sort;
    public int version;
    public long frontId;
    public String courseId;
    public String courseName;
    public String nodeId;
    public List<ExamBean> examList;

    @Override
    public String typeId() {
        return "10";
    }

    @Override
    public String getPlayId() {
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
    public String get_label() {
        return chapterName;
    }

    @Override
    public int duration() {
        return 0;
    }

    @Override
    public String cover_icon() {
        return "";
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
        // True when dest names this chapter as its parent, and false if either id is empty; e.g.
        // chapterId "7" and a dest parent id of "7" give true. The casts assume dest's ids are
        // Strings.
        if (TextUtils.isEmpty(chapterId) || TextUtils.isEmpty((String) dest.get_parentId())) return false;

        return TextUtils.equals(chapterId, (String)dest.get_parentId());
    }

    @Override
    public boolean child(Node dest) {
        // Mirror of parent: true when this chapter's parentId equals dest's id, and false if
        // either is empty.
        if (TextUtils.isEmpty(parentId) || TextUtils.isEmpty((String)dest.get_id())) return false;

        return TextUtils.equals(parentId, (String)dest.get_id());
    }
}
