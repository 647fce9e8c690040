package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class HomeSearchBean implements Serializable {

    /**
     * The outer class has no fields. Only this static nested class holds data, and it can be made
     * without an outer instance.
     */
    public static class SearchBean implements Serializable {
        private String desp;
        private String img;
        /**
         * An int and separate from the string type below. It is 0 when unset, and the two are
         * never derived from each other here.
         */
        private int infotype;
        private String name;
        private String pageUrl;
        private String title;
        private String type;
        /**
         * A string compared as text. It is null until set.
         */
        private String uuid;

        public String getDesp() {
            return desp;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getInfotype() {
            return infotype;
        }

        public void setInfotype(int infotype) {
            this.infotype = infotype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
