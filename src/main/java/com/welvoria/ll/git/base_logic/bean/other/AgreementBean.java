package com.welvoria.ll.git.base_logic.bean.other;

import java.io.Serializable;

/**
 * Whether a course needs a signed agreement before it plays (needAgreement 1) and which.
 */
public class AgreementBean implements Serializable {
    /**
     * Only 1 means an agreement is needed. 0, an absent value, or any other number reads as not
     * needed.
     */
    private int needAgreement;
    /**
     * Agreement is Serializable too, which Java serialization of this bean needs whenever
     * agreement is set. Neither class declares a serialVersionUID.
     */
    private Agreement agreement;

    public int getNeedAgreement() {
        return needAgreement;
    }

    public void setNeedAgreement(int needAgreement) {
        this.needAgreement = needAgreement;
    }

    public Agreement getAgreement() {
        return agreement;
    }

    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    /**
     * Reads only the flag, not whether agreement is set.
     */
    public boolean needAgreement() {
        return needAgreement == 1;
    }

    /**
     * An agreement to sign: autograph 1 once signed (autographImg the signature); agreementContent
     * is the address of its text.
     */
    public static class Agreement implements Serializable {
        private String agreementId;
        private String agreementName;
        private String agreementContent;
        private String courseId;
        /**
         * courseType and signType are ints that stay 0 when absent.
         */
        private int courseType;
        /**
         * Only 1 counts as signed; the int stays 0 when absent.
         */
        private int autograph;
        private String autographImg;
        private int signType;
        /** The course the agreement is for, shown on the agreement page. */
        private String coursename;

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public String getAgreementId() {
            return agreementId;
        }

        public void setAgreementId(String agreementId) {
            this.agreementId = agreementId;
        }

        public String getAgreementName() {
            return agreementName;
        }

        public void setAgreementName(String agreementName) {
            this.agreementName = agreementName;
        }

        public String getAgreementContent() {
            return agreementContent;
        }

        public void setAgreementContent(String agreementContent) {
            this.agreementContent = agreementContent;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getAutograph() {
            return autograph;
        }

        public void setAutograph(int autograph) {
            this.autograph = autograph;
        }

        public String getAutographImg() {
            return autographImg;
        }

        public void setAutographImg(String autographImg) {
            this.autographImg = autographImg;
        }

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }
    }
}
