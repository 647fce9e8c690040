package cn.jalsavel.model;

import java.io.Serializable;

/**
 * One line of a dialog, as kept in the "dialogRecord" table and sent by the chat server.
 * recType: 1 visitor, 2 agent, 3 evaluation, 5 robot, 10 goods card; other values are system lines.
 */
public class ModelDialogRecord implements Serializable {
    /**
     * Boxed types stay null when the server leaves a field out. Serializable lets a record list
     * travel in a broadcast's "data" extra.
     */
    private Long recId;
    private String visitorId;
    private Integer compId;
    private Integer customerId;
    private String senderName;
    /**
     * An Integer, so compare it by value, not with ==, and allow for null.
     */
    private Integer recType;
    private String recContent;
    /**
     * Text, not a date type. KSMessageSaveRunnable sets StringUtil.getCurrentDate() when it
     * arrives empty.
     */
    private String addTime;
    /**
     * The record's id on this device. KSMessageSaveRunnable sets StringUtil.newLocalId() when none
     * arrives.
     */
    private String localId;
    private Integer belongCustomerId;

    public Long getRecId() {
        return recId;
    }

    public void setRecId(Long recId) {
        this.recId = recId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Integer getCompId() {
        return compId;
    }

    public void setCompId(Integer compId) {
        this.compId = compId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Integer getRecType() {
        return recType;
    }

    public void setRecType(Integer recType) {
        this.recType = recType;
    }

    public String getRecContent() {
        return recContent;
    }

    public void setRecContent(String recContent) {
        this.recContent = recContent;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public Integer getBelongCustomerId() {
        return belongCustomerId;
    }

    public void setBelongCustomerId(Integer belongCustomerId) {
        this.belongCustomerId = belongCustomerId;
    }

    @Override
    public String toString() {
        return "ModelDialogRecord{recId=" + recId + ", recType=" + recType + ", recContent=" + recContent
                + ", addTime=" + addTime + ", localId=" + localId + "}";
    }
}
