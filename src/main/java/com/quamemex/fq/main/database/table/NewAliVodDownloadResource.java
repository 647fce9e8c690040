package com.quamemex.fq.main.database.table;

import com.quamemex.fq.main.database.enums.EResourceType;
import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * One downloaded video, audio or live replay: a row of `aliDownResourseTable`, keyed by vodId.
 * downStatus: 0 not downloaded, 1 downloading, 2 stopped, 3 done, 4 failed, 8 authenticating,
 * 9 waiting.
 */
public class NewAliVodDownloadResource implements Serializable {

    /**
     * The fields up to vidList are the stored row. vodId, errMsg, filePath, downPercent and
     * downStatus are public and are also read directly.
     */
    private String userIds;
    private String id;
    public String vodId;
    private String title;
    private String cover;
    private String categoryId;
    private String categoryCover;
    private String categoryTitle;
    private short type;
    private short state;
    private long fileSize;
    private long downloadSize;
    private long totalTime;
    private long playedTime;
    private long createTime;
    public String errMsg;
    public String filePath;
    public int downPercent;
    /**
     * Codes as in the class comment; only 3 counts as finished in isDownLoad.
     */
    public int downStatus;
    private String goodsId;
    private int select;
    private int progressPercent;
    private String downSpeed;
    private Integer version;
    private String typeId;
    private String chapterId;
    private String chapterName;
    private Integer duration;
    private Integer isOpenCourse;
    private Integer isPauseCourse;
    private Integer showIndex;
    private String coursewareName;
    private String resourceId;
    private String resourceName;
    private String seeResourceId;
    private List<VideoBean.Parts> parts;
    private List<String> vidList;
    /** Offline play list entry (not stored): the file or stream path, the live part it plays,
     *  whether it is the one playing, its place in the list, and the next entry's title. */
    public String playPath;
    public VideoBean.Parts part;
    public boolean isSelect;
    public int index;
    public String nextTitle;

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCover() {
        return categoryCover;
    }

    public void setCategoryCover(String categoryCover) {
        this.categoryCover = categoryCover;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getDownPercent() {
        return downPercent;
    }

    public void setDownPercent(int downPercent) {
        this.downPercent = downPercent;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public String getDownSpeed() {
        return downSpeed;
    }

    public void setDownSpeed(String downSpeed) {
        this.downSpeed = downSpeed;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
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

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getIsOpenCourse() {
        return isOpenCourse;
    }

    public void setIsOpenCourse(Integer isOpenCourse) {
        this.isOpenCourse = isOpenCourse;
    }

    public Integer getIsPauseCourse() {
        return isPauseCourse;
    }

    public void setIsPauseCourse(Integer isPauseCourse) {
        this.isPauseCourse = isPauseCourse;
    }

    public Integer getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(Integer showIndex) {
        this.showIndex = showIndex;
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

    public String getSeeResourceId() {
        return seeResourceId;
    }

    public void setSeeResourceId(String seeResourceId) {
        this.seeResourceId = seeResourceId;
    }

    public List<VideoBean.Parts> getParts() {
        return parts;
    }

    public void setParts(List<VideoBean.Parts> parts) {
        this.parts = parts;
    }

    public List<String> getVidList() {
        return vidList;
    }

    public void setVidList(List<String> vidList) {
        this.vidList = vidList;
    }

    /**
     * type is compared against the EResourceType constants.
     */
    public boolean isVideo() {
        return type == EResourceType.VIDEO;
    }

    public boolean isLive() {
        return type == EResourceType.LIVE;
    }

    /**
     * A null flag counts as not open, the same as 0.
     */
    public boolean isOpen() {
        return isOpenCourse != null && isOpenCourse == 1;
    }

    /**
     * A null flag counts as not paused.
     */
    public boolean isPause() {
        return isPauseCourse != null && isPauseCourse == 1;
    }

    /** The download has finished. */
    public boolean isDownLoad() {
        // Only status 3; a stopped or failed download with its file present still returns false.
        return downStatus == 3;
    }

    /** The downloaded file (or, for a live replay, its folder) is still on the disk. */
    public boolean isFileExist() {
        // A null path gives false. The disk is checked on every call, so the result can change
        // after a file is deleted.
        return filePath != null && new File(filePath).exists();
    }

    /** The file size in megabytes, such as "12.50M". */
    public String getFileSizeString() {
        // fileSize is in bytes and is shown in units of 1024 × 1024. For example, 13107200 bytes
        // gives "12.50M". Locale.CHINA fixes the decimal point whatever the device locale.
        return String.format(Locale.CHINA, "%.2fM", fileSize / 1024f / 1024f);
    }

    public String getLearnProgressPercent() {
        // At 100 or more this is the finished text; below that it is the percent, e.g. 45 gives
        // "已学习45%".
        return progressPercent >= 100 ? "已学完" : "已学习" + progressPercent + "%";
    }

    /** The title shown for this entry: the live part's name, else the item's title. */
    public String playTitle() {
        // A null or empty part name falls back to the item's title, which itself may be null.
        if (part != null && part.getPartName() != null && !part.getPartName().isEmpty()) {
            return part.getPartName();
        }
        return title;
    }

    /** The same downloaded item of the same course. */
    public boolean isSame(NewAliVodDownloadResource other) {
        // A null other gives false. Two null ids count as equal, so two items with no vodId and no
        // categoryId match.
        return other != null && java.util.Objects.equals(vodId, other.vodId)
                && java.util.Objects.equals(categoryId, other.categoryId);
    }

    /** Where the user is in this item, as kept offline until it can be sent. */
    public VideoProgress getVideoProgress() {
        // The course fields come from the category fields, and the courseware id comes from vodId.
        VideoProgress p = new VideoProgress();
        p.setCourseId(categoryId);
        p.setCourseName(categoryTitle);
        p.setCourseType(type);
        p.setChapterId(chapterId);
        p.setChapterName(chapterName);
        p.setCoursewareId(vodId);
        // Falls back to the title when no courseware name was stored.
        p.setCoursewareName(coursewareName != null ? coursewareName : title);
        p.setResourceId(resourceId);
        p.setResourceName(resourceName);
        p.setCoverUrl(cover);
        // The same cover is used for the full image and the thumbnail.
        p.setCoverThumbUrl(cover);
        p.setTypeId(typeId);
        p.setVersion(version);
        p.setDuration(duration);
        // playedTime is reported as the time seen.
        p.setSeeTime(playedTime);
        p.setProgressPercent(progressPercent);
        // The device type is always 1 here.
        p.setDeviceType(1);
        // Same rule as isOpen: null counts as not open.
        p.setOpenCourse(isOpenCourse != null && isOpenCourse == 1);
        return p;
    }
}
