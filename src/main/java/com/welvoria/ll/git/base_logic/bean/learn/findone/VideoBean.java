package com.welvoria.ll.git.base_logic.bean.learn.findone;

import java.io.Serializable;
import java.util.List;

/**
 * One course item as findOneVideo answers it: its resource (resouceVO) and, for a live replay,\nthe parts cut from its recordings. seeTime is where the user left it, in seconds.
 */
public class VideoBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class's members. Adding,
     * removing or renaming a member here or in the nested classes makes copies serialized before
     * unreadable.
     */
    private String coursewareId;
    private String title;
    private String coverThumbUrl;
    /**
     * duration and maxSeeTime are ints, while seeTime and the nested maxSeeTime fields are longs.
     * Assigning a long to one of them needs a cast and drops the high bits past Integer.MAX_VALUE.
     */
    private int duration;
    private long seeTime;
    private int maxSeeTime;
    private int tryListen;
    private int videoLiveType;
    private String seeResourceId;
    /**
     * resouceVO is the one resource of the item, and resourceList may hold several; nothing here
     * keeps resouceVO inside resourceList.
     */
    private VideoVOBean resouceVO;
    private List<VideoVOBean> resourceList;
    private List<Parts> parts;
    private List<VideoJumpArrayBean> jumpArray;
    private List<LectureNoteVoListBean> lectureNoteVoList;

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverThumbUrl() {
        return coverThumbUrl;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSeeTime() {
        return seeTime;
    }

    public void setSeeTime(long seeTime) {
        this.seeTime = seeTime;
    }

    public int getMaxSeeTime() {
        return maxSeeTime;
    }

    public void setMaxSeeTime(int maxSeeTime) {
        this.maxSeeTime = maxSeeTime;
    }

    public int getTryListen() {
        return tryListen;
    }

    public void setTryListen(int tryListen) {
        this.tryListen = tryListen;
    }

    public int getVideoLiveType() {
        return videoLiveType;
    }

    public void setVideoLiveType(int videoLiveType) {
        this.videoLiveType = videoLiveType;
    }

    public String getSeeResourceId() {
        return seeResourceId;
    }

    public void setSeeResourceId(String seeResourceId) {
        this.seeResourceId = seeResourceId;
    }

    public VideoVOBean getResouceVO() {
        return resouceVO;
    }

    public void setResouceVO(VideoVOBean resouceVO) {
        this.resouceVO = resouceVO;
    }

    public List<VideoVOBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<VideoVOBean> resourceList) {
        this.resourceList = resourceList;
    }

    public List<Parts> getParts() {
        return parts;
    }

    public void setParts(List<Parts> parts) {
        this.parts = parts;
    }

    public List<VideoJumpArrayBean> getJumpArray() {
        return jumpArray;
    }

    public void setJumpArray(List<VideoJumpArrayBean> jumpArray) {
        this.jumpArray = jumpArray;
    }

    public List<LectureNoteVoListBean> getLectureNoteVoList() {
        return lectureNoteVoList;
    }

    public void setLectureNoteVoList(List<LectureNoteVoListBean> lectureNoteVoList) {
        this.lectureNoteVoList = lectureNoteVoList;
    }

    /**
     * One playable resource. Its maxSeeTime is a long, unlike the int of the same name on
     * VideoBean.
     */
    public static class VideoVOBean implements Serializable {
        private String resourceId;
        private String resourceName;
        private String videoId;
        private String url;
        private long maxSeeTime;

        public long getMaxSeeTime() {
            return maxSeeTime;
        }

        public void setMaxSeeTime(long maxSeeTime) {
            this.maxSeeTime = maxSeeTime;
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

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class Parts implements Serializable {
        /** How many parts the replay has, and whether this part's recording is downloaded. */
        private int partsSize;
        private boolean downloaded;

        public int getPartsSize() {
            return partsSize;
        }

        public void setPartsSize(int partsSize) {
            this.partsSize = partsSize;
        }

        public boolean isDownloaded() {
            return downloaded;
        }

        /**
         * Reads the same field as isDownloaded. Both accessors exist, so a change to how
         * downloaded is read must be made in both.
         */
        public boolean getDownloaded() {
            return downloaded;
        }

        public void setDownloaded(boolean downloaded) {
            this.downloaded = downloaded;
        }

        private String vid;
        private String resourceId;
        private String coursewareId;
        private String partName;
        /**
         * start and end are longs but duration is an int. A span end - start is a long and needs a
         * cast to go into duration, e.g. end 5000 and start 2000 give 3000.
         */
        private long start;
        private long end;
        private int duration;
        private long maxSeeTime;
        private int index;
        private boolean select;
        private boolean hasNext;
        /** Shown by the subtitle of this part; firstStart is where the part's resource starts. */
        public String title;
        /**
         * nextTitle and firstStart, like title, are public with no accessors; callers read and
         * write them directly.
         */
        public String nextTitle;
        /**
         * firstStart is an int while start and end are longs. Comparing them widens firstStart;
         * storing start into it needs a cast.
         */
        public int firstStart;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getCoursewareId() {
            return coursewareId;
        }

        public void setCoursewareId(String coursewareId) {
            this.coursewareId = coursewareId;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getMaxSeeTime() {
            return maxSeeTime;
        }

        public void setMaxSeeTime(long maxSeeTime) {
            this.maxSeeTime = maxSeeTime;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Reads the same field as isSelect; keep both in step if select changes type.
         */
        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }
    }
}
