package cn.jalsavel.kssdk.model;

import java.io.Serializable;

/**
 * One row of the chat list. messageType: 1 received (staff or robot), 2 sent by the visitor,
 * 0 a system or time line. contentType: text, image, voice, video, file, goods, order, robotForm
 * (or time, system, evaluate for rows without a bubble).
 */
public class BaseMessage implements Serializable {
    /**
     * getView in KSChatAdapter maps 1 to a left row, 2 to a right row and anything else to a
     * middle tip row.
     */
    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_RECEIVED = 1;
    public static final int TYPE_SENT = 2;

    private String content;
    private String contentType;
    /**
     * Every new message is TYPE_SENT until set, so received and system rows must set messageType
     * explicitly.
     */
    private int messageType = TYPE_SENT;
    private Integer customerId;
    private Integer belongCustomerId;
    private String localId;
    private String addTime;
    private String status;
    private Integer recType;

    public BaseMessage() {
    }

    /**
     * Both constructors leave messageType as TYPE_SENT.
     */
    public BaseMessage(String contentType, String content) {
        this.contentType = contentType;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getBelongCustomerId() {
        return belongCustomerId;
    }

    public void setBelongCustomerId(Integer belongCustomerId) {
        this.belongCustomerId = belongCustomerId;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /** Sending state of an upload: "uploading", "fail" or null once sent. */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getRecType() {
        return recType;
    }

    public void setRecType(Integer recType) {
        this.recType = recType;
    }
}
