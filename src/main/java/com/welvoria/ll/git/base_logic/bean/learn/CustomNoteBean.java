package com.welvoria.ll.git.base_logic.bean.learn;

import java.io.Serializable;

/**
 * A user's course note. createTime is in seconds, videoTimePoint the second of the video it\nrefers to; openState 1 is public. showEdit and hideTitleFlag are kept by the screens only.
 */
public class CustomNoteBean implements Serializable {
    private String id;
    private String title;
    private String noteContent;
    /**
     * Only 1 is public. A missing value reads as 0, so the note is not public.
     */
    private int openState;
    private int type;
    /**
     * This is in seconds. Multiply by 1000 for APIs that expect milliseconds, for example 60 s
     * becomes 60000 ms.
     */
    private long createTime;
    /**
     * Whole seconds into the video. A player that seeks in milliseconds needs this multiplied by
     * 1000.
     */
    private int videoTimePoint;
    private String courseId;
    private String courseName;
    private String chapterId;
    private String chapterName;
    private String coursewareId;
    private String coursewareTitle;
    private String coverThumbUrl;
    /**
     * These two are not transient, so they are written with the rest when the bean is serialized.
     */
    private boolean showEdit;
    private boolean hideTitleFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public int getOpenState() {
        return openState;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getVideoTimePoint() {
        return videoTimePoint;
    }

    public void setVideoTimePoint(int videoTimePoint) {
        this.videoTimePoint = videoTimePoint;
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

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getCoursewareTitle() {
        return coursewareTitle;
    }

    public void setCoursewareTitle(String coursewareTitle) {
        this.coursewareTitle = coursewareTitle;
    }

    public String getCoverThumbUrl() {
        return coverThumbUrl;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public boolean isHideTitleFlag() {
        return hideTitleFlag;
    }

    public void setHideTitleFlag(boolean hideTitleFlag) {
        this.hideTitleFlag = hideTitleFlag;
    }

    /**
     * A note not saved yet has no id.
     */
    public boolean isNull() {
        // An empty id also counts, so a note that came back with id "" is treated as not saved.
        return id == null || id.isEmpty();
    }
}
