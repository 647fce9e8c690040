package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class AchievementBean implements Serializable {
    /**
     * Null until set; check before iterating.
     */
    private List<AchievementListBean> achievementList;

    public List<AchievementListBean> getAchievementList() {
        return achievementList;
    }

    public void setAchievementList(List<AchievementListBean> achievementList) {
        this.achievementList = achievementList;
    }

    /**
     * Static and Serializable itself: an inner non-static class or a non-Serializable element
     * would make serializing the outer bean fail.
     */
    public static class AchievementListBean implements Serializable {
        private String achievementName;
        private String picUrl;

        public String getAchievementName() {
            return achievementName;
        }

        public void setAchievementName(String achievementName) {
            this.achievementName = achievementName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
