/*
 * Holds the result of one question group inside a finished test: its id and name, its correct,
 * wrong and unanswered counts, its score, and the answered questions. No code here ties the counts
 * to the questions list, so whoever fills the bean must keep them consistent.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

public class FinishedTestGroupBean implements Serializable {
    //题目组Id
    private String groupId;
    //题目组名称
    private String groupName;
    //正确数量
    private int correctCount;
    //考试开始的题号  真题库使用，其他设为0
    private int startNum;
    //错题数量
    private int errorCount;
    //试题组分数
    private double scoreCount;
    //未回答数量
    private int unanswered;
    /**
     * Null until setQuestions is called; neither constructor creates it.
     */
    private List<FinishedAnsweredBean> questions;

    public FinishedTestGroupBean() {
    }

    /**
     * Sets only the identity. The counts and score start at 0, and startNum stays 0, the value the
     * field comment gives for non-real-exam banks.
     */
    public FinishedTestGroupBean(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public double getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(double scoreCount) {
        this.scoreCount = scoreCount;
    }

    public int getUnanswered() {
        return unanswered;
    }

    public void setUnanswered(int unanswered) {
        this.unanswered = unanswered;
    }

    public List<FinishedAnsweredBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<FinishedAnsweredBean> questions) {
        this.questions = questions;
    }
}
