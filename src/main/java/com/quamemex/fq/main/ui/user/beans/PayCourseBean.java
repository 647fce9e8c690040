/*
 * Identifies a course purchase by goods id, course id, SKU id and course name, all stored as
 * strings with plain getters and setters and no validation, so null or empty values pass through.
 */
package com.quamemex.fq.main.ui.user.beans;

public class PayCourseBean {

    private String goodsId;//商品id
    private String courseId;//课程id
    private String skuId;//skuid
    private String courseName;//课程名称

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
