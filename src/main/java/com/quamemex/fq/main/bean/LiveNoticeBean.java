package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class LiveNoticeBean implements Serializable {
    private List<FileInfoBean> contentList;
    private String url;
    private String title;
    /**
     * A boxed Long, so it can be null when never set, unlike type, which reads 0. Unboxing a null
     * into long throws NullPointerException.
     */
    private Long createTime;
    private int type;
    private String coursewareId;

    public List<FileInfoBean> getContentList() {
        return contentList;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show here.
     */
    public void setContentList(List<FileInfoBean> contentList) {
        this.contentList = contentList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }
}
