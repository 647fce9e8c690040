/*
 * Models a message summary keyed by type, where the JSON object uses the keys "1" to "5", each
 * mapped to its own MessageInfo field. Every key is declared twice, once for Gson through
 * SerializedName and once for fastjson through JSONField, because each library reads only its own
 * annotation. A renamed key must therefore change in both places. A key absent from the data
 * leaves its field null.
 */
package com.quamemex.fq.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InformationBean implements Serializable {

    //按消息类型"1"~"5"分组的消息概要
    @SerializedName("1")
    @JSONField(name = "1")
    private MessageInfo one;
    @SerializedName("2")
    @JSONField(name = "2")
    private MessageInfo two;
    @SerializedName("3")
    @JSONField(name = "3")
    private MessageInfo three;
    @SerializedName("4")
    @JSONField(name = "4")
    private MessageInfo four;
    @SerializedName("5")
    @JSONField(name = "5")
    private MessageInfo five;

    public MessageInfo getOne() {
        return one;
    }

    public void setOne(MessageInfo one) {
        this.one = one;
    }

    public MessageInfo getTwo() {
        return two;
    }

    public void setTwo(MessageInfo two) {
        this.two = two;
    }

    public MessageInfo getThree() {
        return three;
    }

    public void setThree(MessageInfo three) {
        this.three = three;
    }

    public MessageInfo getFour() {
        return four;
    }

    public void setFour(MessageInfo four) {
        this.four = four;
    }

    public MessageInfo getFive() {
        return five;
    }

    public void setFive(MessageInfo five) {
        this.five = five;
    }

    /**
     * Summary for one type: the latest message text, its time stored as an int, and an unread
     * count that stays 0 when absent from the data.
     */
    public class MessageInfo {
        private int lastTime;
        private String lastMsg;
        private int noReadCount;

        public int getNoReadCount() {
            return noReadCount;
        }

        public void setNoReadCount(int noReadCount) {
            this.noReadCount = noReadCount;
        }

        public int getLastTime() {
            return lastTime;
        }

        public void setLastTime(int lastTime) {
            this.lastTime = lastTime;
        }

        public String getLastMsg() {
            return lastMsg;
        }

        public void setLastMsg(String lastMsg) {
            this.lastMsg = lastMsg;
        }
    }
}
