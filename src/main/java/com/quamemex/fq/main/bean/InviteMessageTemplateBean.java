package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class InviteMessageTemplateBean implements Serializable {
    /**
     * Named with an underscore unlike the other beans, and its accessors carry the same name.
     */
    private String template_str;
    private String url;

    public String getTemplate_str() {
        return template_str;
    }

    public void setTemplate_str(String template_str) {
        this.template_str = template_str;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
