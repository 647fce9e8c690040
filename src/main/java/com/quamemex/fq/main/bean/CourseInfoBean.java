/*
 * Holds one course's details for the app layer and converts them to and from the base_logic
 * CourseInfoData model, field by field. The two static converters mirror each other. Plain values
 * are copied directly, and the nested UserAgreement is converted only when it is non-null. Chapter
 * and attachment lists are rebuilt element by element through the ChapterListInfo and WatListInfo
 * converters. A null list on the source stays null on the target rather than becoming empty.
 * Because getDesp and getUpdateDesp turn null into "", a null description or update note comes
 * back as "" after a round trip through CourseInfoData.
 */
package com.quamemex.fq.main.bean;

import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseInfoBean implements Serializable {
    private int id;
    private String courseId;//课程Id
    /**
     * isOpenCourses() treats only 1 as true, so the default 0 and any other value read as not
     * open.
     */
    private int isOpenCourse;//是否可以试听(0否1是)
    private String courseName;//课程名称
    private String categoryId;//所属哪个版本分类
    private String categoryName;//所属哪个版本分类
    private String coverUrl;//封面
    private String desp;//简介
    private String lecturerId;
    private String courseDetail;//课程详情
    /**
     * The only field that neither converter copies, so it is lost when a course passes through
     * CourseInfoData.
     */
    private List<LecturerCourseNumInfo> lecturerCourseNum;
    /**
     * Each element is converted on its own by WatListInfo.convertByNewWatListInfo or
     * convertByWatListInfo when the bean crosses to or from CourseInfoData.
     */
    private List<WatListInfo> wateList;//附件
    private String coursePlayCount;//播放次数
    private int type;//课程类型(1付费课程、2公益课、3专栏点播课)，4,追播课程
    private String goodsId;//课程商品id
    private long indateTime;
    private long openTime;
    private long unixTime;
    private String courseStudyLastWareId;//最后学习的wareId

    /**
     * Filled from CourseInfoData.isOpen() and written back with setOpen, so it travels apart from
     * isOpenCourse.
     */
    private int isOpen;
    private int liveState;
    private long liveStartTime;
    private String liveCoursewareId;
    private String liveCoursewareName;
    private String liveImageUrl;
    private int share;
    private int tryListen;
    private UserAgreement userAgreement;
    private int version;
    /**
     * Public flag with no accessor, copied through isError()/setError in both converters.
     */
    public boolean isError;
    /**
     * Public flag copied through isClickDown()/setClickDown in both converters.
     */
    public boolean isClickDown;
    private String updateDesp;//本次更新内容
    /**
     * Public field read and written directly by both converters, with no getter or setter here.
     */
    public int seeProgressBarType;

    public UserAgreement getUserAgreement() {
        return userAgreement;
    }
    /**
     * Serializable mirror of CourseInfoData.UserAgreement with the same six fields. The two static
     * methods copy every field one way or the other. signState is kept as a String, so its states
     * are compared as text, not as numbers.
     */
    public static class UserAgreement implements Serializable {
        private Integer id;
        private String agreementId;
        private String signState;
        private String autographImg;
        private String agreementContent;
        private String agreementName;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAgreementId() {
            return agreementId;
        }

        public void setAgreementId(String agreementId) {
            this.agreementId = agreementId;
        }

        //0 已签字，1待签字，2.驳回重签
        public String getSignState() {
            return signState;
        }
        //0 已签字，1待签字，2.驳回重签
        public void setSignState(String signState) {
            this.signState = signState;
        }

        public String getAutographImg() {
            return autographImg;
        }

        public void setAutographImg(String autographImg) {
            this.autographImg = autographImg;
        }

        public String getAgreementContent() {
            return agreementContent;
        }

        public void setAgreementContent(String agreementContent) {
            this.agreementContent = agreementContent;
        }

        public String getAgreementName() {
            return agreementName;
        }

        public void setAgreementName(String agreementName) {
            this.agreementName = agreementName;
        }

        /**
         * Builds a new bean from the model's agreement by copying all six fields. The argument is
         * dereferenced at once, so it must not be null; convertByCourseInfoData checks for null
         * before calling.
         */
        public static CourseInfoBean.UserAgreement convertByCourseInfoDataUserAgreement(CourseInfoData.UserAgreement userAgreement) {
            CourseInfoBean.UserAgreement bean = new CourseInfoBean.UserAgreement();

            bean.setId(userAgreement.getId());
            bean.setAgreementId(userAgreement.getAgreementId());
            bean.setSignState(userAgreement.getSignState());
            bean.setAutographImg(userAgreement.getAutographImg());
            bean.setAgreementContent(userAgreement.getAgreementContent());
            bean.setAgreementName(userAgreement.getAgreementName());

            return bean;
        }
        /**
         * Reverse of convertByCourseInfoDataUserAgreement, copying the same six fields into a new
         * CourseInfoData.UserAgreement. It needs a non-null argument, which
         * convertByCourseInfoBean makes sure of.
         */
        public static CourseInfoData.UserAgreement convertByCourseInfoBeanUserAgreement(CourseInfoBean.UserAgreement userAgreement) {
            CourseInfoData.UserAgreement bean = new CourseInfoData.UserAgreement();

            bean.setId(userAgreement.getId());
            bean.setAgreementId(userAgreement.getAgreementId());
            bean.setSignState(userAgreement.getSignState());
            bean.setAutographImg(userAgreement.getAutographImg());
            bean.setAgreementContent(userAgreement.getAgreementContent());
            bean.setAgreementName(userAgreement.getAgreementName());

            return bean;
        }
    }

    public void setUserAgreement(UserAgreement userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getUpdateDesp() {
        // Returns "" instead of null, so callers and convertByCourseInfoBean never see null here,
        // even when the model held null.
        return updateDesp == null ? "" : updateDesp;
    }

    public void setUpdateDesp(String updateDesp) {
        this.updateDesp = updateDesp;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Filled by the converters with a freshly built list; it stays null when the source list was
     * null.
     */
    private List<ChapterListInfo> chapterList; //章节

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public int getTryListen() {
        return tryListen;
    }

    public void setTryListen(int tryListen) {
        this.tryListen = tryListen;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getLiveCoursewareId() {
        return liveCoursewareId;
    }

    public void setLiveCoursewareId(String liveCoursewareId) {
        this.liveCoursewareId = liveCoursewareId;
    }

    public String getLiveCoursewareName() {
        return liveCoursewareName;
    }

    public void setLiveCoursewareName(String liveCoursewareName) {
        this.liveCoursewareName = liveCoursewareName;
    }

    public String getLiveImageUrl() {
        return liveImageUrl;
    }

    public void setLiveImageUrl(String liveImageUrl) {
        this.liveImageUrl = liveImageUrl;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getCourseStudyLastWareId() {
        return courseStudyLastWareId;
    }

    public void setCourseStudyLastWareId(String courseStudyLastWareId) {
        this.courseStudyLastWareId = courseStudyLastWareId;
    }

    public long getUnixTime() {
        return unixTime;
    }

    public void setUnixTime(long unixTime) {
        this.unixTime = unixTime;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getIndateTime() {
        return indateTime;
    }

    public void setIndateTime(long indateTime) {
        this.indateTime = indateTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getIsOpenCourse() {
        return isOpenCourse;
    }

    public void setIsOpenCourse(int isOpenCourse) {
        this.isOpenCourse = isOpenCourse;
    }

    /**
     * Boolean view of isOpenCourse. For example, 1 gives true, while 0 or 2 give false.
     */
    public boolean isOpenCourses(){
        return isOpenCourse == 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCoursePlayCount() {
        return coursePlayCount;
    }

    public void setCoursePlayCount(String coursePlayCount) {
        this.coursePlayCount = coursePlayCount;
    }

    public List<WatListInfo> getWateList() {
        return wateList;
    }

    public void setWateList(List<WatListInfo> wateList) {
        this.wateList = wateList;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(String courseDetail) {
        this.courseDetail = courseDetail;
    }

    public List<LecturerCourseNumInfo> getLecturerCourseNum() {
        return lecturerCourseNum;
    }

    public void setLecturerCourseNum(List<LecturerCourseNumInfo> lecturerCourseNum) {
        this.lecturerCourseNum = lecturerCourseNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDesp() {
        // Same null-to-"" rule as getUpdateDesp, which the reverse converter relies on when it
        // reads desp.
        return desp == null ? "" : desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public List<ChapterListInfo> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterListInfo> chapterList) {
        this.chapterList = chapterList;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Builds a new bean from a CourseInfoData that must not be null. The scalar fields come first,
     * then the agreement, then the two lists. The order between steps does not matter, because
     * each step writes a separate field.
     */
    public static CourseInfoBean convertByCourseInfoData(CourseInfoData newData) {
        CourseInfoBean data = new CourseInfoBean();

        data.setId(newData.getId());
        data.setCourseId(newData.getCourseId());
        data.setCourseName(newData.getCourseName());
        data.setCategoryId(newData.getCategoryId());
        data.setCategoryName(newData.getCategoryName());
        data.setCoverUrl(newData.getCoverUrl());
        data.setDesp(newData.getDesp());
        data.setLecturerId(newData.getLecturerId());
        data.setCourseDetail(newData.getCourseDetail());
        data.setIsOpenCourse(newData.isOpenCourse());
        data.setCoursePlayCount(newData.getCoursePlayCount());
        data.setType(newData.getType());
        data.setGoodsId(newData.getGoodsId());
        data.setCourseStudyLastWareId(newData.getCourseStudyLastWareId());
        data.setUnixTime(newData.getUnixTime());
        data.setOpenTime(newData.getOpenTime());
        data.setIndateTime(newData.getIndateTime());
        data.setLiveState(newData.getLiveState());
        data.setLiveStartTime(newData.getLiveStartTime());
        data.setLiveCoursewareId(newData.getLiveCoursewareId());
        data.setLiveCoursewareName(newData.getLiveCoursewareName());
        data.setLiveImageUrl(newData.getLiveImageUrl());
        data.setIsOpen(newData.isOpen());
        // Guarding the call keeps userAgreement null instead of passing null into the nested
        // converter.
        if (newData.getUserAgreement() != null)
            data.setUserAgreement(UserAgreement.convertByCourseInfoDataUserAgreement(newData.getUserAgreement()));
        data.setShare(newData.getShare());
        data.setTryListen(newData.getTryListen());
        data.setVersion(newData.getVersion());
        data.isError = newData.isError();
        data.isClickDown = newData.isClickDown();
        data.setUpdateDesp(newData.getUpdateDesp());

        // The list is presized to the source size and filled in source order. A source list of 3
        // chapters gives a new list of 3 converted chapters; an empty source gives an empty list,
        // not null.
        if (newData.getChapterList() != null){
            List<ChapterListInfo> chapterList = new ArrayList<>(newData.getChapterList().size());
            for (com.welvoria.ll.git.base_logic.bean.learn.ChapterListInfo newChapterListInfo : newData.getChapterList()) {
                chapterList.add(ChapterListInfo.convertByNewChapterListInfo(newChapterListInfo));
            }
            data.setChapterList(chapterList);
        }

        // Same rebuild as the chapters: presized, filled in order, and left null when the source
        // has no list.
        if (newData.getWateList() != null) {
            List<WatListInfo> newWateList = new ArrayList<>(newData.getWateList().size());

            for (com.welvoria.ll.git.base_logic.bean.learn.WatListInfo newWatListInfo : newData.getWateList()) {
                newWateList.add(WatListInfo.convertByNewWatListInfo(newWatListInfo));
            }
            data.setWateList(newWateList);
        }

        data.seeProgressBarType = newData.getSeeProgressBarType();

        return data;
    }

    /**
     * Builds a new CourseInfoData from a bean that must not be null. It mirrors
     * convertByCourseInfoData, except that desp and updateDesp are read through getters that
     * change null into "".
     */
    public static CourseInfoData convertByCourseInfoBean(CourseInfoBean data) {
        CourseInfoData newData = new CourseInfoData();

        newData.setId(data.getId());
        newData.setCourseId(data.getCourseId());
        newData.setCourseName(data.getCourseName());
        newData.setCategoryId(data.getCategoryId());
        newData.setCategoryName(data.getCategoryName());
        newData.setCoverUrl(data.getCoverUrl());
        // getDesp() already maps null to "", so the model receives "" rather than null.
        newData.setDesp(data.getDesp());
        newData.setLecturerId(data.getLecturerId());
        newData.setCourseDetail(data.getCourseDetail());
        // The bean's int isOpenCourse is passed unchanged into the model's setOpenCourse.
        newData.setOpenCourse(data.getIsOpenCourse());
        newData.setCoursePlayCount(data.getCoursePlayCount());
        newData.setType(data.getType());
        newData.setGoodsId(data.getGoodsId());
        newData.setCourseStudyLastWareId(data.getCourseStudyLastWareId());
        newData.setUnixTime(data.getUnixTime());
        newData.setOpenTime(data.getOpenTime());
        newData.setIndateTime(data.getIndateTime());
        newData.setLiveState(data.getLiveState());
        newData.setLiveStartTime(data.getLiveStartTime());
        newData.setLiveCoursewareId(data.getLiveCoursewareId());
        newData.setLiveCoursewareName(data.getLiveCoursewareName());
        newData.setLiveImageUrl(data.getLiveImageUrl());
        newData.setOpen(data.getIsOpen());
        // With no agreement on the bean, the model's agreement is left untouched instead of being
        // set to null.
        if (data.getUserAgreement() != null) {
            newData.setUserAgreement(UserAgreement.convertByCourseInfoBeanUserAgreement(data.getUserAgreement()));
        }
        newData.setShare(data.getShare());
        newData.setTryListen(data.getTryListen());
        newData.setVersion(data.getVersion());
        newData.setError(data.isError);
        newData.setClickDown(data.isClickDown);
        newData.setUpdateDesp(data.getUpdateDesp());

        // The reverse chapter conversion uses ChapterListInfo.convertByChapterListInfo per element
        // and keeps the source order.
        if (data.getChapterList() != null){
            List<com.welvoria.ll.git.base_logic.bean.learn.ChapterListInfo> chapterList = new ArrayList<>(data.getChapterList().size());
            for (ChapterListInfo oldChapterListInfo : data.getChapterList()) {
                chapterList.add(ChapterListInfo.convertByChapterListInfo(oldChapterListInfo));
            }
            newData.setChapterList(chapterList);
        }

        // Each attachment goes through WatListInfo.convertByWatListInfo into a new presized list.
        if (data.getWateList() != null) {
            List<com.welvoria.ll.git.base_logic.bean.learn.WatListInfo> newWateList = new ArrayList<>(data.getWateList().size());

            for (WatListInfo oldWatListInfo : data.getWateList()) {
                newWateList.add(WatListInfo.convertByWatListInfo(oldWatListInfo));
            }
            newData.setWateList(newWateList);
        }

        newData.setSeeProgressBarType(data.seeProgressBarType);

        return newData;
    }
}
