/*
 * Getter/setter holder for one lecture-note entry: an int id, the note name, the id and name of
 * the courseware it links to, and a target time held as a String. Each accessor only reads or
 * writes its private field with no checks, so nulls pass straight through. coursewareName is
 * declared after its accessors, which Java allows.
 */
package com.welvoria.ll.git.base_logic.bean.learn.findone;

public class LectureNoteVoListBean {

    private int id;
    private String lecturenoteName;
    private String coursewareId;
    private String targetTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLecturenoteName() {
        return lecturenoteName;
    }

    public void setLecturenoteName(String lecturenoteName) {
        this.lecturenoteName = lecturenoteName;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getTargetTime() {
        return targetTime;
    }

    public void setTargetTime(String targetTime) {
        this.targetTime = targetTime;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    private String coursewareName;
}
