/*
 * Entry that fits into a tree through its Node<String> overrides. get_id reports chapterId and
 * get_parentId reports parent_id, and parent/child compare those ids against another node's to
 * relate entries. The other overrides expose title, cover, state, duration and progress from plain
 * fields. Two static methods copy all fifteen declared fields to and from the base_logic class of
 * the same simple name. Instances keep no links themselves; any tree comes from whoever calls the
 * relation checks.
 */
package com.quamemex.fq.main.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class WatListInfo extends Node<String> implements Serializable {
    private String id;
    private String chapterId;
    private String coursewareId;
    private String typeId;
    private String courseId;
    private String parent_id;
    private String title;
    private String coverUrl;
    private String chapterName;
    private int tryListen;
    private int duration;
    private int progressPercent;
    private long liveStartTime;
    private long liveEndTime;
    private int state;

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(long liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getChapterName() {
        return chapterName;
    }

    /**
     * Returns the same chapterName field as getChapterName.
     */
    public String getMyChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getTryListen() {
        return tryListen;
    }

    public void setTryListen(int tryListen) {
        this.tryListen = tryListen;
    }

    @Override
    public String get_id() {
        return chapterId;
    }

    @Override
    public String get_parentId() {
        return parent_id;
    }

    @Override
    public String getPlayId() {
        return coursewareId;
    }

    @Override
    public String get_label() {
        return title;
    }

    @Override
    public boolean isTree() {
        return false;
    }

    @Override
    public boolean parent(Node dest) {
        // True when this entry's chapterId equals dest's parent id. For example, chapterId "c1"
        // and dest parent "c1" gives true, while a blank on either side gives false, so two
        // missing ids never match. dest's ids must be Strings for the cast.
        if (TextUtils.isEmpty(chapterId) || TextUtils.isEmpty((String) dest.get_parentId())) return false;
        return TextUtils.equals(chapterId, (String) dest.get_parentId());
    }

    @Override
    public boolean child(Node dest) {
        // Mirror of parent: true when this entry's parent_id equals dest's id. For example,
        // parent_id "c1" and a dest whose get_id is "c1" gives true, and an empty value on either
        // side returns false first.
        if (TextUtils.isEmpty(parent_id) || TextUtils.isEmpty((String) dest.get_id())) return false;
        return TextUtils.equals(parent_id, (String) dest.get_id());
    }

    @Override
    public boolean tryListen() {
        // Only the exact value 1 counts as true; 0, 2 or any other int gives false.
        return tryListen == 1;
    }

    @Override
    public String typeId() {
        return typeId;
    }

    @Override
    public String cover_icon() {
        return coverUrl;
    }

    @Override
    public int status() {
        return state;
    }

    @Override
    public int questionCount() {
        // No field backs this, so it returns 0 for every entry.
        return 0;
    }

    @Override
    public int duration() {
        return duration;
    }

    @Override
    public int progressPercent() {
        return progressPercent;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    /**
     * Builds a new entry and copies each field through its getter and setter. The string
     * references are shared with the source, and a null argument throws NullPointerException at
     * the first getter call.
     */
    public static WatListInfo convertByNewWatListInfo(com.welvoria.ll.git.base_logic.bean.learn.WatListInfo wli){
        WatListInfo watListInfo = new WatListInfo();
        watListInfo.setId(wli.getId());
        watListInfo.setChapterId(wli.getChapterId());
        watListInfo.setCoursewareId(wli.getCoursewareId());
        watListInfo.setTypeId(wli.getTypeId());
        watListInfo.setTitle(wli.getTitle());
        watListInfo.setCourseId(wli.getCourseId());
        watListInfo.setParent_id(wli.getParent_id());
        watListInfo.setCoverUrl(wli.getCoverUrl());
        watListInfo.setChapterName(wli.getChapterName());
        watListInfo.setTryListen(wli.getTryListen());
        watListInfo.setDuration(wli.getDuration());
        watListInfo.setProgressPercent(wli.getProgressPercent());
        watListInfo.setLiveStartTime(wli.getLiveStartTime());
        watListInfo.setLiveEndTime(wli.getLiveEndTime());
        watListInfo.setState(wli.getState());
        return watListInfo;
    }

    /**
     * Same fifteen-field copy in the opposite direction, producing the base_logic type. A field
     * added to either class is not carried unless it is added here and in the method above.
     */
    public static com.welvoria.ll.git.base_logic.bean.learn.WatListInfo convertByWatListInfo(WatListInfo wli){
        com.welvoria.ll.git.base_logic.bean.learn.WatListInfo watListInfo = new com.welvoria.ll.git.base_logic.bean.learn.WatListInfo();
        watListInfo.setId(wli.getId());
        watListInfo.setChapterId(wli.getChapterId());
        watListInfo.setCoursewareId(wli.getCoursewareId());
        watListInfo.setTypeId(wli.getTypeId());
        watListInfo.setTitle(wli.getTitle());
        watListInfo.setCourseId(wli.getCourseId());
        watListInfo.setParent_id(wli.getParent_id());
        watListInfo.setCoverUrl(wli.getCoverUrl());
        watListInfo.setChapterName(wli.getChapterName());
        watListInfo.setTryListen(wli.getTryListen());
        watListInfo.setDuration(wli.getDuration());
        watListInfo.setProgressPercent(wli.getProgressPercent());
        watListInfo.setLiveStartTime(wli.getLiveStartTime());
        watListInfo.setLiveEndTime(wli.getLiveEndTime());
        watListInfo.setState(wli.getState());
        return watListInfo;
    }
}
