package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean with the fields that the API and its callers name.
 */
public class AskDetailBean implements Serializable {
    private int type;
    /**
     * Text and attachments are kept apart; either may be empty or null.
     */
    private String content;
    private String questionId;
    /**
     * enclosure and enclosureAnswer are separate lists and are null until set, so check both
     * before iterating.
     */
    private List<String> enclosure;
    /**
     * A long that reads 0 until set.
     */
    private long dateTime;
    private List<String> enclosureAnswer;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<String> getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(List<String> enclosure) {
        this.enclosure = enclosure;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public List<String> getEnclosureAnswer() {
        return enclosureAnswer;
    }

    public void setEnclosureAnswer(List<String> enclosureAnswer) {
        this.enclosureAnswer = enclosureAnswer;
    }
}
