package com.welvoria.ll.git.base_logic.bean.other;

/**
 * Request body for saving a learner's agreement signing state.
 */
public class SaveUsersReqBean {

    public String courseId;         // 班级id  string  1
    public String agreementId;      // 协议id  string
    public int signState;           // 是否签字  int  1未签回 2已签回
    public String autographImg;     // 签字内容  string
    public String agreementName;    // 协议名称  string
    public int courseType;          // 适用班级类型：0.其他相关  1.直播班学习者  2.录播班学习者  int

    /**
     * Copies from an agreement; data must not be null.
     */
    public SaveUsersReqBean(AgreementBean.Agreement data) {
        this.courseId = data.getCourseId();
        this.agreementId = data.getAgreementId();
        // An autograph value of 1 maps to signState 2 (signed back); any other value maps to 1
        // (not signed back).
        if (data.getAutograph() == 1) {
            this.signState = 2;
            // The signature image is sent only when signed; otherwise autographImg stays null.
            this.autographImg = data.getAutographImg();
        } else {
            this.signState = 1;
        }
        this.agreementName = data.getAgreementName();
        this.courseType = data.getCourseType();
    }
}
