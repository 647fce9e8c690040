/*
 * Represents an exam entry as a node in a Node<String> tree. chapterId serves as its id, parentId
 * as its parent link, and examName as its label. parent and child link nodes only when the
 * compared ids are non-empty and equal. Most other node queries return fixed values: no tree, no
 * duration, no play id, zero progress, and the type id "10".
 */
package com.quamemex.fq.main.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ExamBean extends Node<String> implements Serializable {
    public int id;//主键
    public String chapterId;//章节Id
    public String parentId;//父级Id
    public String courseId;//所属课程id
    public String chapterName;//章节名称
    public String examId;//试题Id
    public String examName;//试题名称
    public String type;//试题类型
    public int sort;//排序字段
    public int questionCount; //题目数量
    public int deleteState;//0正常1删除
    public long deleteTime;
    public long examCreateTime;
    public long startTime;
    public long endTime;
    public int version;
    public int free;
    public int courseVersion;

    public ExamBean() {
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
        return examName;
    }

    @Override
    public boolean parent(Node dest) {
        // True only when both chapterId and dest's parent id are non-empty and equal. For example,
        // "c1" and "c1" give true, while "" and "" give false, so empty ids never link. The cast
        // throws ClassCastException if dest's id is not a String.
        if (!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty((String) dest.get_parentId())) {
            return TextUtils.equals(chapterId, (String) dest.get_parentId());
        }
        return false;
    }

    @Override
    public boolean child(Node dest) {
        // Mirror of parent: parentId must equal dest's id, and both must be non-empty.
        if (!TextUtils.isEmpty(parentId) && !TextUtils.isEmpty((String) dest.get_id())) {
            return TextUtils.equals(parentId, (String) dest.get_id());
        }
        return false;
    }

    @Override
    public int status() {
        return 0;
    }

    @Override
    public boolean isTree() {
        return false;
    }
    @Override
    public int duration() {
        return 0;
    }
    @Override
    public int questionCount() {
        return questionCount;
    }
    @Override
    public boolean tryListen() {
        return false;
    }
    @Override
    public String cover_icon() {
        return "";
    }
    @Override
    public String typeId() {
        // A constant, the same for every ExamBean whatever its type field holds.
        return "10";
    }

    @Override
    public String getPlayId() {
        return null;
    }

    @Override
    public int progressPercent() {
        return 0;
    }
}
