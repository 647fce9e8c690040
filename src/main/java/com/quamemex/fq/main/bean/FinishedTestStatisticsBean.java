/*
 * Summary of one submitted exam attempt as exchanged with the server: category, exam, version,
 * submit time, counts, score and history id. It also carries three app-only fields,
 * showParentStyleFlag, historyVersion and browseIndex, which the existing comment marks as
 * unrelated to the server. The two constructors differ in how much they fill. The short one leaves
 * the counts and score at 0, while the full one sets them too. Neither constructor sets
 * deviceType, trainingMode or the app-only fields, so those need their setters.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class FinishedTestStatisticsBean implements Serializable {
    //分类id
    private String categoryId;
    //分类名称
    private String categoryName;
    //试卷id
    private String examId;
    //试卷名称
    private String examName;
    //看到的版本
    private String version;
    /**
     * Set by both constructors but read only through its getter here.
     */
    private long examCreateTime;
    //提交时间
    private long submitTime;
    //试卷题目数
    private int questionCount;
    //成就率
    private int achievement;
    //正确数量
    private int correctCount;
    //错误数量
    private int errorCount;
    //总分
    private double totalScore;
    /**
     * Set by both constructors; the bean has no other id for this attempt.
     */
    private String historyId;
    //trainingModeInteger    训练模式1答题2背题
    private int trainingMode = 1;
    //deviceType    设备类型1手机2网页3健学系统4空考宝后台5空考宝app
    private int deviceType;
    //以下为APP中使用参数，与服务器无关
    private boolean showParentStyleFlag;
    //版本
    private int historyVersion;
    //浏览位置（用户答题时离开的问题下标，记录下来，再进页面是可以自动定位到该下标）
    private int browseIndex;

    public FinishedTestStatisticsBean() {
    }

    /**
     * Short form that takes the identity, achievement, history id and submit time. questionCount,
     * correctCount, errorCount and totalScore stay at 0.
     */
    public FinishedTestStatisticsBean(String categoryId, String categoryName, String examId, String examName, String version, long examCreateTime, int achievement, String historyId, long submitTime) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.examId = examId;
        this.examName = examName;
        this.version = version;
        this.examCreateTime = examCreateTime;
        this.achievement = achievement;
        this.historyId = historyId;
        this.submitTime = submitTime;
    }

    /**
     * Full form that adds the question, correct and error counts and the total score. Note the
     * argument order: submitTime comes right after examCreateTime here, but last in the short
     * constructor.
     */
    public FinishedTestStatisticsBean(String categoryId, String categoryName, String examId, String examName, String version, long examCreateTime, long submitTime, int questionCount, int achievement, int correctCount, int errorCount, double totalScore, String historyId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.examId = examId;
        this.examName = examName;
        this.version = version;
        this.examCreateTime = examCreateTime;
        this.submitTime = submitTime;
        this.questionCount = questionCount;
        this.achievement = achievement;
        this.correctCount = correctCount;
        this.errorCount = errorCount;
        this.totalScore = totalScore;
        this.historyId = historyId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getTrainingMode() {
        return trainingMode;
    }

    public void setTrainingMode(int trainingMode) {
        this.trainingMode = trainingMode;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public boolean isShowParentStyleFlag() {
        return showParentStyleFlag;
    }

    public void setShowParentStyleFlag(boolean showParentStyleFlag) {
        this.showParentStyleFlag = showParentStyleFlag;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getAchievement() {
        return achievement;
    }

    public void setAchievement(int achievement) {
        this.achievement = achievement;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getHistoryVersion() {
        return historyVersion;
    }

    public void setHistoryVersion(int historyVersion) {
        this.historyVersion = historyVersion;
    }

    public int getBrowseIndex() {
        return browseIndex;
    }

    public void setBrowseIndex(int browseIndex) {
        this.browseIndex = browseIndex;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getExamCreateTime() {
        return examCreateTime;
    }

    public void setExamCreateTime(long examCreateTime) {
        this.examCreateTime = examCreateTime;
    }
}
