package com.quamemex.fq.main.video.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One downloaded video or audio file of the old ORMLite download store (AliVodDownloadResourceDaoImpl
 * queries it by the columns category_id and vod_id). type: 1 video, 2 audio; state: an
 * EAliVodDownloadState value; downStatus: 1 downloading, 2 stopped, 3 done.
 */
@DatabaseTable(tableName = "ali_vod_download_resource")
public class AliVodDownloadResource implements Serializable {

    /**
     * Primary key assigned by the app; it must be set before storing.
     */
    @DatabaseField(id = true)
    private String id;
    /**
     * AliVodDownloadResourceDaoImpl queries by this column name. Changing it breaks those queries,
     * while renaming the field does not.
     */
    @DatabaseField(columnName = "category_id")
    private String categoryId;
    /**
     * Also a query column of AliVodDownloadResourceDaoImpl, by this name.
     */
    @DatabaseField(columnName = "vod_id")
    private String vodId;
    @DatabaseField
    private String title;
    @DatabaseField
    private String cover;
    @DatabaseField
    private short type;
    @DatabaseField
    private int state;
    /**
     * Public and also reachable through its accessors, so it can change without going through
     * setDownStatus. Values are 1 downloading, 2 stopped and 3 done.
     */
    @DatabaseField
    public int downStatus;
    /**
     * The stored percentage. progressPercent below is the one shown while downloading and is not
     * kept.
     */
    @DatabaseField
    private int downPercent;
    @DatabaseField
    private long fileSize;
    @DatabaseField
    private long totalTime;
    @DatabaseField
    private String filePath;
    @DatabaseField
    private String errMsg;

    @DatabaseField
    private String goodsId;

    /**
     * The fields from here down are not columns: they reset on every database read but are kept
     * when the object is serialized.
     */
    private boolean select;
    /** Shown while downloading; not stored. */
    private int progressPercent;
    private String downSpeed;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getVodId() { return vodId; }
    public void setVodId(String vodId) { this.vodId = vodId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public short getType() { return type; }
    public void setType(short type) { this.type = type; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public int getDownStatus() { return downStatus; }
    public void setDownStatus(int downStatus) { this.downStatus = downStatus; }
    public int getDownPercent() { return downPercent; }
    public void setDownPercent(int downPercent) { this.downPercent = downPercent; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public long getTotalTime() { return totalTime; }
    public void setTotalTime(long totalTime) { this.totalTime = totalTime; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String errMsg) { this.errMsg = errMsg; }
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public int getProgressPercent() { return progressPercent; }
    public void setProgressPercent(int progressPercent) { this.progressPercent = progressPercent; }
    public String getDownSpeed() { return downSpeed; }
    public void setDownSpeed(String downSpeed) { this.downSpeed = downSpeed; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
