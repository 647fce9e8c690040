package com.quamemex.fq.main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class SystemBean implements Serializable {
    /**
     * results stays null until set, so check it before iterating.
     */
    private List<SystemBean.ResultsBean> results;

    public List<SystemBean.ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<SystemBean.ResultsBean> results) {
        this.results = results;
    }

    /**
     * Every nested bean here is static and Serializable, so the results list can be serialized
     * along with SystemBean. A nested type that is not Serializable would make writing throw
     * NotSerializableException.
     */
    public static class ImageBean implements Serializable {
        private String imageUrl;
        private String url;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ImageTextBean implements Serializable {
        private String description;
        private String imageUrl;
        private String title;
        private String url;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Nested objects stay null until set, so check image, template, text and imageTexts before
     * reading their fields.
     */
    public static class ResultsBean implements Serializable, MultiItemEntity {
        private ImageBean image;
        private TemplateBean template;
        private TextBean text;
        private String title;
        private List<ImageTextBean> imageTexts;
        private int type;
        private long createTime;
        /** When the message is shown as sent, in seconds. */
        private long showTime;

        public ImageBean getImage() {
            return image;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public TemplateBean getTemplate() {
            return template;
        }

        public void setTemplate(TemplateBean template) {
            this.template = template;
        }

        public TextBean getText() {
            return text;
        }

        public void setText(TextBean text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ImageTextBean> getImageTexts() {
            return imageTexts;
        }

        public void setImageTexts(List<ImageTextBean> imageTexts) {
            this.imageTexts = imageTexts;
        }

        public int getType() {
            return type;
        }

        /**
         * This returns the same value as type, so changing type also changes which view the
         * multi-item adapter picks for this row.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getShowTime() {
            return showTime;
        }

        public void setShowTime(long showTime) {
            this.showTime = showTime;
        }
    }

    public static class TemplateBean implements Serializable {
        /**
         * isTrue is an int, not a boolean, and defaults to 0. Its getter is getIsTrue, so the
         * property name stays isTrue.
         */
        private int isTrue;
        /**
         * Declared as the Map interface, so the map's concrete class decides whether it can be
         * serialized. A Map implementation that is not Serializable makes writing the bean fail.
         */
        private java.util.Map<String,String> items;
        private String url;

        public int getIsTrue() {
            return isTrue;
        }

        public void setIsTrue(int isTrue) {
            this.isTrue = isTrue;
        }

        public java.util.Map<String,String> getItems() {
            return items;
        }

        public void setItems(java.util.Map<String,String> items) {
            this.items = items;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class TextBean implements Serializable {
        private String content;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
