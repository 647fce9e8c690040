package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class AskBean implements Serializable {
    /**
     * id is an int while questionId and liveRoomId are Strings; the three are separate fields.
     */
    private String courseId;
    /**
     * progress and version are primitives and read 0 until set.
     */
    private int progress;
    private int version;
    private String coursewareId;
    private int id;
    private String questionSheet;
    /**
     * AskDetailBean is Serializable too, which serializing this bean needs.
     */
    private List<AskDetailBean> list;
    /**
     * Reads false until set.
     */
    private boolean singleGet;
    private String questionId;
    private String liveRoomId;
    private String courseName;
    private String coursewareName;
    /** 0 waiting for an answer, 1 answered. */
    private int state;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestionSheet() {
        return questionSheet;
    }

    public void setQuestionSheet(String questionSheet) {
        this.questionSheet = questionSheet;
    }

    public List<AskDetailBean> getList() {
        return list;
    }

    public void setList(List<AskDetailBean> list) {
        this.list = list;
    }

    public boolean isSingleGet() {
        return singleGet;
    }

    public void setSingleGet(boolean singleGet) {
        this.singleGet = singleGet;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }
}
