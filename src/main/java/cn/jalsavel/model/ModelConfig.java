/*
 * Holds system-wide settings for the embedding environment as a mutable bean with no defaults or
 * checks. These are watermark and web flags, titles, a company name and three base paths.
 */
package cn.jalsavel.model;

/**
 * 系统配置信息
 */
public class ModelConfig {
    /**
     * 是否去除水印
     */
    private Boolean noLogo;

    private String evTitle;

    private String corePath;

    private String evTip;
    /**
     * 是否是用于在浏览器 ，true浏览器，false app环境
     */
    private Boolean isWeb;

    /**
     * 公司名称
     */
    private String compName;

    private String bsPath;

    private String filePath;

    public String getCorePath() {
        return corePath;
    }

    public void setCorePath(String corePath) {
        this.corePath = corePath;
    }

    public String getBsPath() {
        return bsPath;
    }

    public void setBsPath(String bsPath) {
        this.bsPath = bsPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Boolean getNoLogo() {
        return noLogo;
    }

    public void setNoLogo(Boolean noLogo) {
        this.noLogo = noLogo;
    }

    public String getEvTitle() {
        return evTitle;
    }

    public void setEvTitle(String evTitle) {
        this.evTitle = evTitle;
    }

    /**
     * The field is isWeb but the accessors are getWeb and setWeb, so under JavaBean naming the
     * property is web, and a mapper binding by name expects web. It returns a Boolean, so null is
     * possible.
     */
    public Boolean getWeb() {
        return isWeb;
    }

    public void setWeb(Boolean web) {
        isWeb = web;
    }

    public String getEvTip() {
        return evTip;
    }

    public void setEvTip(String evTip) {
        this.evTip = evTip;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    @Override
    public String toString() {
        // Prints only the three paths, so titles, tip, company name and flags never appear in logs
        // built from toString.
        return "【corePath:" + corePath + "  bsPath:" + bsPath + "  filePath:" + filePath + "】";
    }
}
