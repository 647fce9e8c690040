package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class VideoDownBean implements Serializable {
    private int index;
    private String coursewareId;
    private String goodsId;
    private String title;
    /**
     * type is a short, so callers passing an int must cast it, and values above 32767 wrap around.
     */
    private short type;
    private String converImg;
    private String typeId;
    private String chapterId;
    private String chapterName;
    private String coursewareName;
    /**
     * duration is a boxed Integer and can be null, unlike the primitive numbers here. Unboxing a
     * null throws NullPointerException.
     */
    private Integer duration;
    /**
     * percent, downStatus and index default to 0, and tryListen defaults to false, when never set.
     * An unset item looks the same as one at 0 percent.
     */
    private int percent;
    private int downStatus;
    private boolean tryListen;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public String getConverImg() {
        return converImg;
    }

    public void setConverImg(String converImg) {
        this.converImg = converImg;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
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

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public boolean isTryListen() {
        return tryListen;
    }

    public void setTryListen(boolean tryListen) {
        this.tryListen = tryListen;
    }
}
