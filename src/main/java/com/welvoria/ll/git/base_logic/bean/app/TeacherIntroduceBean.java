package com.welvoria.ll.git.base_logic.bean.app;

import java.io.Serializable;
import java.util.List;

/**
 * A lecturer as the teacher endpoints answer it; follow is whether the user follows them.
 */
public class TeacherIntroduceBean implements Serializable {
    private int userId;
    private String avatar;
    private String cnCall;
    private String description;
    private String maxim;
    private int isAuth;
    /**
     * When the answer leaves this out, it reads as false, meaning not followed.
     */
    private boolean follow;
    /**
     * TagsBean is Serializable too, so a teacher with tags can be serialized whole. This list is
     * null when the answer has no tags.
     */
    private List<TagsBean> tags;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCnCall() {
        return cnCall;
    }

    public void setCnCall(String cnCall) {
        this.cnCall = cnCall;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMaxim() {
        return maxim;
    }

    public void setMaxim(String maxim) {
        this.maxim = maxim;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public static class TagsBean implements Serializable {
        private String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
