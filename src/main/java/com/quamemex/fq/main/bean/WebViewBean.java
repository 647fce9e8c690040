package com.quamemex.fq.main.bean;

import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class WebViewBean implements Serializable {
    private String title;
    private int type;
    private String url;
    private boolean richText;
    /**
     * Serializing a WebViewBean also writes agreement, customNoteBean and myNoteBean, so their
     * classes must be Serializable or writing throws NotSerializableException.
     */
    private AgreementBean.Agreement agreement;
    private String parameter;
    private CustomNoteBean customNoteBean;
    private MyNoteBean myNoteBean;
    /**
     * Typed as Object, so any value fits. Serialization succeeds only when the value held is
     * Serializable, and readers must cast the result.
     */
    private Object userAgreement;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRichText() {
        return richText;
    }

    public void setRichText(boolean richText) {
        this.richText = richText;
    }

    public AgreementBean.Agreement getAgreement() {
        return agreement;
    }

    public void setAgreement(AgreementBean.Agreement agreement) {
        this.agreement = agreement;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public CustomNoteBean getCustomNoteBean() {
        return customNoteBean;
    }

    public void setCustomNoteBean(CustomNoteBean customNoteBean) {
        this.customNoteBean = customNoteBean;
    }

    public MyNoteBean getMyNoteBean() {
        return myNoteBean;
    }

    public void setMyNoteBean(MyNoteBean myNoteBean) {
        this.myNoteBean = myNoteBean;
    }

    public Object getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(Object userAgreement) {
        this.userAgreement = userAgreement;
    }
}
