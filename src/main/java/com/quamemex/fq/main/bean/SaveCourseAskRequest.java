package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a course question post (or, with parentId, of a follow-up).
 */
public class SaveCourseAskRequest implements Serializable {
    private String courseId;
    private String coursewareId;
    private String questionContent;
    /**
     * Stored as given, not copied, so later changes to the caller's list show in the request.
     */
    private List<String> enclosure;
    /**
     * progress, version and type are ints, so they are always serialized, as 0 when never set. By
     * default Gson leaves out String and List fields that are null.
     */
    private int progress;
    private int version;
    private int type;
    private String questionSheet;
    /**
     * A String, so compare it with equals, not ==. It stays null unless set.
     */
    private String parentId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public List<String> getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(List<String> enclosure) {
        this.enclosure = enclosure;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestionSheet() {
        return questionSheet;
    }

    public void setQuestionSheet(String questionSheet) {
        this.questionSheet = questionSheet;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
