/*
 * Getter/setter holder for an agreement signing record: agreement id, name and content, course id,
 * the signature image string and an int sign state. Each accessor only reads or writes its private
 * field, with no validation or defaults, so an unset signState reads 0 and unset strings read
 * null. Unlike SaveUsersReqBean, nothing here derives signState from another value, so callers set
 * it directly.
 */
package com.welvoria.ll.git.base_logic.bean.other;

public class UpSignBean {

    /**
     * agreementId : string
     * signState : 1
     * autographImg : string
     * courseId : string
     * agreementContent : string
     * agreementName : string
     */

    private String agreementId;
    private int signState;
    private String autographImg;
    private String courseId;
    private String agreementContent;
    private String agreementName;

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public String getAutographImg() {
        return autographImg;
    }

    public void setAutographImg(String autographImg) {
        this.autographImg = autographImg;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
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
}
