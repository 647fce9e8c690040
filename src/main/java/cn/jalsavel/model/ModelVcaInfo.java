/*
 * Holds the robot details returned when VCA is connected: id, nickname, logo, a button-visibility
 * code and a solve status. It defines no equals, hashCode or toString, so instances compare by
 * identity.
 */
package cn.jalsavel.model;

/**
 * 接入vca返回信息
 */
public class ModelVcaInfo {

    /**
     * VCA机器人id
     */
    private Integer robotId;
    /**
     * 机器人昵称
     */
    private String vcaName;
    /**
     * 机器人头像logo
     */
    private String vcaLogo;
    /**
     * 是否显示更改VCA状况按钮
     */
    private Integer showBtn;
    /**
     * 解决状态
     */
    private String solveStatus;

    public Integer getRobotId() {
        return robotId;
    }

    public void setRobotId(Integer robotId) {
        this.robotId = robotId;
    }

    public String getVcaName() {
        return vcaName;
    }

    public void setVcaName(String vcaName) {
        this.vcaName = vcaName;
    }

    public String getVcaLogo() {
        return vcaLogo;
    }

    public void setVcaLogo(String vcaLogo) {
        this.vcaLogo = vcaLogo;
    }

    public Integer getShowBtn() {
        return showBtn;
    }

    /**
     * showBtn is an Integer code, not a Boolean, and its values are not checked here.
     */
    public void setShowBtn(Integer showBtn) {
        this.showBtn = showBtn;
    }

    public String getSolveStatus() {
        return solveStatus;
    }

    public void setSolveStatus(String solveStatus) {
        this.solveStatus = solveStatus;
    }
}
