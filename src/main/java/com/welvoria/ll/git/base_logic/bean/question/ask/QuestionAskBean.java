package com.welvoria.ll.git.base_logic.bean.question.ask;

import java.io.Serializable;
import java.util.List;

/**
 * One message of a question thread (questionId: its id, a follow-up's parentId): type 0 the user's ask, otherwise the teacher's answer.\ndateTime is in seconds; enclosure and enclosureAnswer are picture addresses.
 */
public class QuestionAskBean implements Serializable {
    private String questionId;
    /**
     * An int, so a missing type stays 0 and reads as the user's ask.
     */
    private int type;
    private String content;
    /**
     * Seconds, so multiply by 1000 before giving it to an API in milliseconds: 90 becomes 90000.
     */
    private long dateTime;
    /**
     * Neither list is given a default, so both are null until set.
     */
    private List<String> enclosure;
    private List<String> enclosureAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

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

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public List<String> getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(List<String> enclosure) {
        this.enclosure = enclosure;
    }

    public List<String> getEnclosureAnswer() {
        return enclosureAnswer;
    }

    public void setEnclosureAnswer(List<String> enclosureAnswer) {
        this.enclosureAnswer = enclosureAnswer;
    }
}
