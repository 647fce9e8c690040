/*
 * Describes the agreement attached to a course purchase: agreement id, name and content, together
 * with the course id, name, type and a degree-course flag. All values pass through plain getters
 * and setters unchanged.
 */
package com.quamemex.fq.main.ui.user.beans;

public class PayAgreementBean {

    private String agreementId;//协议id
    private String courseId;//课程id
    private String courseName;//课程名
    private String agreementContent;//协议内容
    private int courseType;//课程类型
    private String agreementName;//协议名称
    private boolean isGraduation;//是否是学位课程
    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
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

    public String getAgreementContent() {
        return agreementContent;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    /**
     * The accessors are named isGraduation and setGraduation while the field keeps its is prefix,
     * so code that maps by field name and code that maps by JavaBeans property name see different
     * names for the same value.
     */
    public boolean isGraduation() {
        return isGraduation;
    }

    public void setGraduation(boolean graduation) {
        isGraduation = graduation;
    }
}
