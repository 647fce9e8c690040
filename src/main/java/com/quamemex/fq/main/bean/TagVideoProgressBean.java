/*
 * Holds the values named by its fields: playback position and options, course, chapter, courseware
 * and resource ids and names, lecture-note and jump lists, and nested purchase and course-info
 * objects. Each getter or setter reads or writes its own field directly. Only getChapterId changes
 * a value on the way out. Nothing links the fields to each other, so callers must keep indexes,
 * progress values and lists consistent themselves.
 */
package com.quamemex.fq.main.bean;

import android.text.TextUtils;

import com.welvoria.ll.git.base_logic.bean.learn.findone.LectureNoteVoListBean;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoJumpArrayBean;
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including the nested beans and lists. An
 * instance therefore serializes only if BuyCarBean, CourseInfoBean and the list elements are
 * Serializable at run time; otherwise writeObject throws NotSerializableException.
 */
public class TagVideoProgressBean implements Serializable {
    /**
     * timeIndex and speedIndex are plain ints that default to 0. This class never range-checks
     * them against any list, so a stored index may be out of range for whatever reads it.
     */
    private int timeIndex;
    private int speedIndex;
    private int currentProgress;
    private BuyCarBean buyCarBean;
    private boolean isStart;
    private boolean isEnd;
    /**
     * tryListen and isOpenCourse are ints, not booleans, and are stored as given. No value has a
     * special meaning inside this class.
     */
    private int tryListen;
    private int isOpenCourse;

    /**
     * Set independently of lectureNoteVoList, so neither setter adjusts the other. For example,
     * index 5 with a 3-element list makes a later get(5) by a caller throw
     * IndexOutOfBoundsException.
     */
    private int currentLectureNoteIndex;
    private List<LectureNoteVoListBean> lectureNoteVoList;
    private boolean isPlayLast;
    private boolean isNext;
    private int currentPlayProgress;
    /**
     * jumpArray and jumpArrayTime are separate lists. Nothing here keeps their sizes or order
     * matched.
     */
    private List<VideoJumpArrayBean> jumpArray;
    private List<Integer> jumpArrayTime;
    private int currentMusicTime;

    public boolean isNext() {
        return isNext;
    }

    /**
     * A boolean field named isNext gets the accessor pair isNext/setNext. isStart, isEnd and
     * isPlayLast follow the same pattern.
     */
    public void setNext(boolean next) {
        isNext = next;
    }

    public int getCurrentMusicTime() {
        return currentMusicTime;
    }

    public void setCurrentMusicTime(int currentMusicTime) {
        this.currentMusicTime = currentMusicTime;
    }

    public CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

    public void setCourseInfoBean(CourseInfoBean courseInfoBean) {
        this.courseInfoBean = courseInfoBean;
    }

    /**
     * Declared after its accessors. Field position has no effect in Java, and the field starts as
     * null like the other references.
     */
    private CourseInfoBean courseInfoBean;

    public boolean isPlayLast() {
        return isPlayLast;
    }

    public void setPlayLast(boolean playLast) {
        isPlayLast = playLast;
    }

    public int getCurrentPlayProgress() {
        return currentPlayProgress;
    }

    public void setCurrentPlayProgress(int currentPlayProgress) {
        this.currentPlayProgress = currentPlayProgress;
    }

    public List<VideoJumpArrayBean> getJumpArray() {
        return jumpArray;
    }

    /**
     * Keeps the caller's list reference without copying. Later changes to that list show through
     * this bean, and null is stored as null.
     */
    public void setJumpArray(List<VideoJumpArrayBean> jumpArray) {
        this.jumpArray = jumpArray;
    }

    public List<Integer> getJumpArrayTime() {
        return jumpArrayTime;
    }

    public void setJumpArrayTime(List<Integer> jumpArrayTime) {
        this.jumpArrayTime = jumpArrayTime;
    }


    public int getCurrentLectureNoteIndex() {
        return currentLectureNoteIndex;
    }

    public void setCurrentLectureNoteIndex(int currentLectureNoteIndex) {
        this.currentLectureNoteIndex = currentLectureNoteIndex;
    }

    public List<LectureNoteVoListBean> getLectureNoteVoList() {
        return lectureNoteVoList;
    }

    public void setLectureNoteVoList(List<LectureNoteVoListBean> lectureNoteVoList) {
        this.lectureNoteVoList = lectureNoteVoList;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public int getSpeedIndex() {
        return speedIndex;
    }

    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
    }

    public BuyCarBean getBuyCarBean() {
        return buyCarBean;
    }

    public void setBuyCarBean(BuyCarBean buyCarBean) {
        this.buyCarBean = buyCarBean;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public int getTryListen() {
        return tryListen;
    }

    public void setTryListen(int tryListen) {
        this.tryListen = tryListen;
    }

    public int getIsOpenCourse() {
        return isOpenCourse;
    }

    public void setIsOpenCourse(int isOpenCourse) {
        this.isOpenCourse = isOpenCourse;
    }

    private String courseId;
    private String courseName;
    private String chapterId;
    private String chapterName;
    private String coursewareId;
    private String coursewareName;
    private String resourceId;
    private String resourceName;
    /**
     * isComplete and seeTime are strings while maxSeeTime and duration are ints. No parsing or
     * comparison between them happens here.
     */
    private String isComplete;
    private String seeTime;
    private int maxSeeTime;
    private int duration;
    private int courseType;
    private String typeId;
    private String coverThumbUrl;
    private String goodsId;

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
        // TextUtils.isEmpty is true for both null and a zero-length string, so either case returns
        // a single space. Callers never get null from this getter, though the stored field is left
        // as it was.
        if (TextUtils.isEmpty(chapterId)) {
            return " ";
        }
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

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public String getSeeTime() {
        return seeTime;
    }

    public void setSeeTime(String seeTime) {
        this.seeTime = seeTime;
    }

    public int getMaxSeeTime() {
        return maxSeeTime;
    }

    public void setMaxSeeTime(int maxSeeTime) {
        this.maxSeeTime = maxSeeTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCoverThumbUrl() {
        return coverThumbUrl;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
