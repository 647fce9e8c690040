/*
 * Carries what the player needs about one item: title and courseware id, trial and purchase flags,
 * a cover image, whether it is audio, a position index and a live-room video count, plus a course
 * bean and a progress bean. The playable source can be a VidSts, an UrlSource or a plain url
 * string, and a second VidSts is kept alongside. Nothing here checks which source is filled in, so
 * callers decide which one to read. The class holds no logic; each field is read and written only
 * through its getter and setter.
 */
package com.quamemex.fq.main.video.model;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;

public class AliVodVideoInfo {
    /**
     * 视频名称或课程名称
     */
    private String title;
    private String coursewareId;

    /**
     * 是否是试听课程
     */
    private boolean isTryListener;
    /**
     * 是否已购买课程
     */
    private boolean isBuyCourse;

    /**
     * 视频地址类型
     */
    private VidSts vidSts;
    private UrlSource urlSource;
    private String url;
    /**
     * 播放VidSts
     */
    private VidSts copyVidSts;
    /**
     * 封面地址
     */
    private String coverUrl;
    /**
     * 是否是音频
     */
    private boolean isMusic;
    /**
     * Stays null until setNewAliVodDownloadResource is called.
     */
    private NewAliVodDownloadResource newAliVodDownloadResource;
    /**
     * 当前索引
     */
    private int index;
    /**
     * 直播间视频数量
     */
    private int liveVideoCount;

    /**
     * Both beans stay null unless set, so readers must handle null.
     */
    private VideoBean videoBean;
    private VideoProgressBean videoProgressBean;

    /**
     * index and liveVideoCount are 0 when never set.
     */
    public int getIndex() {
        return index;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public VideoProgressBean getVideoProgressBean() {
        return videoProgressBean;
    }

    public void setVideoProgressBean(VideoProgressBean videoProgressBean) {
        this.videoProgressBean = videoProgressBean;
    }

    public int getLiveVideoCount() {
        return liveVideoCount;
    }

    public void setLiveVideoCount(int liveVideoCount) {
        this.liveVideoCount = liveVideoCount;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public VidSts getCopyVidSts() {
        return copyVidSts;
    }

    public void setCopyVidSts(VidSts copyVidSts) {
        this.copyVidSts = copyVidSts;
    }

    public UrlSource getUrlSource() {
        return urlSource;
    }

    public void setUrlSource(UrlSource urlSource) {
        this.urlSource = urlSource;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    /**
     * The trial and purchase flags both default to false and are independent; nothing here stops
     * both from being true.
     */
    public boolean isTryListener() {
        return isTryListener;
    }

    public void setTryListener(boolean tryListener) {
        isTryListener = tryListener;
    }

    public boolean isBuyCourse() {
        return isBuyCourse;
    }

    public void setBuyCourse(boolean buyCourse) {
        isBuyCourse = buyCourse;
    }

    /**
     * Leaves every reference field null and every flag false, to be filled through the setters.
     */
    public AliVodVideoInfo() {
    }

    /**
     * Sets only the title and the VidSts source; urlSource, url and copyVidSts stay null.
     */
    public AliVodVideoInfo(String title, VidSts vidSts) {
        this.title = title;
        this.vidSts = vidSts;
    }

    /**
     * Sets only the title and the UrlSource; vidSts, url and copyVidSts stay null.
     */
    public AliVodVideoInfo(String title, UrlSource urlSource) {
        this.title = title;
        this.urlSource = urlSource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VidSts getVidSts() {
        return vidSts;
    }

    public void setVidSts(VidSts vidSts) {
        this.vidSts = vidSts;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isMusic() {
        return isMusic;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    public NewAliVodDownloadResource getNewAliVodDownloadResource() {
        return newAliVodDownloadResource;
    }

    public void setNewAliVodDownloadResource(NewAliVodDownloadResource newAliVodDownloadResource) {
        this.newAliVodDownloadResource = newAliVodDownloadResource;
    }
}
