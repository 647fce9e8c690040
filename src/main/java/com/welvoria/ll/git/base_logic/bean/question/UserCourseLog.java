/*
 * Serializable record of one user's question practice in a course: totals, the latest and
 * unfinished attempts, finished attempt history, wrong and collected questions grouped per exam,
 * and per-exam version history, each as a nested bean. Both constructors, like the nested ones,
 * fill lists and nested objects with empty instances and counters with 0, so callers can append or
 * read without null checks; lastAnswer and UnCompleteAnswer's historyId are the exceptions.
 * Getters return the stored lists themselves, so adding to a returned list changes this log.
 * Fields marked transient or @JSONField(serialize = false) stay out of fastjson output, and
 * History's computed correct rate is marked the same way.
 */
package com.welvoria.ll.git.base_logic.bean.question;

import com.alibaba.fastjson.annotation.JSONField;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserCourseLog implements Serializable {
    /**
     * One finished attempt at an exam, with its counts, score and modes.
     */
    public static class History implements Serializable {
        private String categoryId;
        private String categoryName;
        private String examId;
        private String examName;
        private String version;
        private Long examCreateTime;
        private Long submitTime;
        private Integer questionCount;
        private Integer achievement;
        private Integer correctCount;
        private Integer errorCount;
        private String historyId;
        /**
         * BigDecimal holds the score exactly; it defaults to BigDecimal.ZERO rather than null.
         */
        private BigDecimal totalScore;
        private Integer trainingMode;
        /**
         * Unlike viewMode in the item classes, this one is neither transient nor annotated, so it
         * is written to JSON and survives Java serialization.
         */
        private int viewMode;

        /**
         * Sets all fifteen fields to an empty string, zero, BigDecimal.ZERO or 1, so a History
         * built locally holds no nulls until a setter stores one.
         */
        public History() {
            categoryId = "";
            categoryName = "";
            examId = "";
            examName = "";
            version = "";
            // The chained assignment boxes one 0L into both time fields; Long is immutable, so
            // later setters replace the value rather than alter it.
            submitTime = examCreateTime = 0L;
            questionCount = achievement = correctCount = errorCount = 0;
            historyId = "";
            totalScore = BigDecimal.ZERO;
            // trainingMode and viewMode default to 1, not 0, so code testing a mode on a fresh
            // entry sees 1.
            trainingMode = 1;
            viewMode = 1;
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

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Long getExamCreateTime() {
            return examCreateTime;
        }

        public void setExamCreateTime(Long examCreateTime) {
            this.examCreateTime = examCreateTime;
        }

        public Long getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(Long submitTime) {
            this.submitTime = submitTime;
        }

        public Integer getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(Integer questionCount) {
            this.questionCount = questionCount;
        }

        public Integer getAchievement() {
            return achievement;
        }

        public void setAchievement(Integer achievement) {
            this.achievement = achievement;
        }

        public Integer getCorrectCount() {
            return correctCount;
        }

        public void setCorrectCount(Integer correctCount) {
            this.correctCount = correctCount;
        }

        public Integer getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(Integer errorCount) {
            this.errorCount = errorCount;
        }

        public String getHistoryId() {
            return historyId;
        }

        public void setHistoryId(String historyId) {
            this.historyId = historyId;
        }

        public BigDecimal getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(BigDecimal totalScore) {
            this.totalScore = totalScore;
        }

        public Integer getTrainingMode() {
            return trainingMode;
        }

        public void setTrainingMode(Integer trainingMode) {
            this.trainingMode = trainingMode;
        }

        public int getViewMode() {
            return viewMode;
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }

        /**
         * The annotation keeps this derived value out of fastjson output, so it is recomputed from
         * the counts on each read instead of being stored in the JSON.
         */
        @JSONField(serialize = false)
        public int getCorrectRate() {
            // Guards the zero-question case before the division call; the Integer is unboxed here,
            // so a questionCount set to null throws NullPointerException instead of returning 0.
            if (getQuestionCount() == 0) {
                return 0;
            }
            // For 7 correct out of 10 questions it passes the strings "700" and "10" to
            // ExtUtils.divJvm with 0 as the last argument, then casts what comes back to Integer,
            // so the cast throws ClassCastException unless divJvm returns an Integer here.
            return (Integer) ExtUtils.divJvm(getCorrectCount() * 100 + "", getQuestionCount() + "", 0);

        }
    }

    /**
     * Pairs a history record id with an exam id; both start as empty strings rather than null.
     */
    public static class VersionHistory implements Serializable {
        private String historyId;// 历史记录id
        private String examId;// 试卷id

        public VersionHistory() {
            historyId = "";
            examId = "";
        }

        public String getHistoryId() {
            return historyId;
        }

        public void setHistoryId(String historyId) {
            this.historyId = historyId;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

    }

    /**
     * An attempt not yet finished, used both in the unCompleteAnswer list and as lastAnswer; its
     * fields follow History's but have no counts, score or view mode.
     */
    public static class UnCompleteAnswer implements Serializable {

        private String categoryId;
        private String categoryName;
        private String examId;
        private String examName;
        private Long submitTime;
        private String version;
        private Long examCreateTime;
        private Integer achievement;
        private Integer trainingMode;
        private String historyId;

        /**
         * historyId is the only field this constructor leaves alone, so it stays null until
         * setHistoryId is called.
         */
        public UnCompleteAnswer() {
            categoryId = "";
            categoryName = "";
            examId = "";
            examName = "";
            submitTime = 0L;
            version = "";
            examCreateTime = 0L;
            achievement = 0;
            trainingMode = 1;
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

        public Long getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(Long submitTime) {
            this.submitTime = submitTime;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Long getExamCreateTime() {
            return examCreateTime;
        }

        public void setExamCreateTime(Long examCreateTime) {
            this.examCreateTime = examCreateTime;
        }

        public Integer getAchievement() {
            return achievement;
        }

        public void setAchievement(Integer achievement) {
            this.achievement = achievement;
        }

        public Integer getTrainingMode() {
            return trainingMode;
        }

        public void setTrainingMode(Integer trainingMode) {
            this.trainingMode = trainingMode;
        }

        public String getHistoryId() {
            return historyId;
        }

        public void setHistoryId(String historyId) {
            this.historyId = historyId;
        }
    }

    /**
     * Wrong questions from one exam. errorCount and questionIds are separate fields and nothing
     * here keeps them in step, so whoever adds or removes an id must update the count too.
     */
    public static class ErrorQuestionsItem implements Serializable {
        private String categoryId;
        private String examId;
        private String examName;
        private Integer errorCount;
        private List<String> questionIds;
        private String version;
        private Long examCreateTime;
        private String historyId;// 历史记录id
        /**
         * viewMode is excluded twice: the annotation keeps it out of fastjson output and transient
         * keeps it out of Java serialization, so a Java-deserialised copy reads 0, not the
         * constructor's 1, because the class constructor does not run on deserialization.
         */
        @JSONField(serialize = false)
        private transient int viewMode;

        public ErrorQuestionsItem() {
            categoryId = "";
            examId = "";
            examName = "";
            errorCount = 0;
            // Starts as an empty LinkedList so ids can be appended at once; setQuestionIds stores
            // whatever list reference it is given.
            questionIds = new LinkedList<>();
            version = "";
            examCreateTime = 0L;
            historyId = "";
            viewMode = 1;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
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

        public Integer getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(Integer errorCount) {
            this.errorCount = errorCount;
        }

        public List<String> getQuestionIds() {
            return questionIds;
        }

        public void setQuestionIds(List<String> questionIds) {
            this.questionIds = questionIds;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Long getExamCreateTime() {
            return examCreateTime;
        }

        public void setExamCreateTime(Long examCreateTime) {
            this.examCreateTime = examCreateTime;
        }

        public String getHistoryId() {
            return historyId;
        }

        public void setHistoryId(String historyId) {
            this.historyId = historyId;
        }

        public int getViewMode() {
            return viewMode;
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }

    }

    /**
     * The top-level wrong-question summary: a total errorCount plus per-exam items. The total is
     * stored rather than computed from the items, so it has to be updated alongside them.
     */
    public static class ErrorQuestions implements Serializable {
        private Integer errorCount;
        private List<ErrorQuestionsItem> items;

        public ErrorQuestions() {
            errorCount = 0;
            items = new LinkedList<>();
        }

        public Integer getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(Integer errorCount) {
            this.errorCount = errorCount;
        }

        public List<ErrorQuestionsItem> getItems() {
            return items;
        }

        public void setItems(List<ErrorQuestionsItem> items) {
            this.items = items;
        }
    }

    /**
     * Collected questions from one exam; it has the same shape as ErrorQuestionsItem except that
     * it holds collectCount, has no historyId and starts with an ArrayList of ids.
     */
    public static class CollectQuestionsItem implements Serializable {
        private String categoryId;
        private String examId;
        private String examName;
        private Integer collectCount;
        private List<String> questionIds;
        private String version;
        private Long examCreateTime;
        /**
         * This field is excluded the same way as ErrorQuestionsItem.viewMode: it is absent from
         * the JSON and reads 0 after Java deserialization.
         */
        @JSONField(serialize = false)
        private transient int viewMode;

        public CollectQuestionsItem() {
            categoryId = "";
            examId = "";
            examName = "";
            collectCount = 0;
            questionIds = new ArrayList<>();
            version = "";
            examCreateTime = 0L;
            viewMode = 1;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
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

        public Integer getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(Integer collectCount) {
            this.collectCount = collectCount;
        }

        public List<String> getQuestionIds() {
            return questionIds;
        }

        public void setQuestionIds(List<String> questionIds) {
            this.questionIds = questionIds;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Long getExamCreateTime() {
            return examCreateTime;
        }

        public void setExamCreateTime(Long examCreateTime) {
            this.examCreateTime = examCreateTime;
        }

        public int getViewMode() {
            return viewMode;
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }
    }

    /**
     * The total collected count plus per-exam items; as with ErrorQuestions, the total is a
     * separately stored number.
     */
    public static class CollectQuestions implements Serializable {
        private Integer collectCount;
        private List<CollectQuestionsItem> items;

        public CollectQuestions() {
            collectCount = 0;
            items = new ArrayList<>();
        }

        public Integer getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(Integer collectCount) {
            this.collectCount = collectCount;
        }

        public List<CollectQuestionsItem> getItems() {
            return items;
        }

        public void setItems(List<CollectQuestionsItem> items) {
            this.items = items;
        }
    }

    /**
     * Fills the same defaults as the two-argument constructor but leaves courseId and courseName
     * null. The two bodies repeat each other, so a new default has to be added to both.
     */
    public UserCourseLog() {
        questionCount = answerTimes = achievement = correctCount = 0;
        unCompleteAnswer = new LinkedList<>();
        history = new LinkedList<>();
        errorQuestions = new ErrorQuestions();
        collectQuestions = new CollectQuestions();
        examVersionHistory = new LinkedList<>();
        // deviceType starts at 2 in both constructors; it is a public field, so it can also be
        // changed without a setter.
        deviceType = 2;
    }

    /**
     * Applies the same defaults as the no-argument constructor, then stores the given course id
     * and name as passed, null included.
     */
    public UserCourseLog(String courseId, String courseName) {
        questionCount = answerTimes = achievement = correctCount = 0;
        unCompleteAnswer = new LinkedList<>();
        history = new LinkedList<>();
        errorQuestions = new ErrorQuestions();
        collectQuestions = new CollectQuestions();
        examVersionHistory = new LinkedList<>();
        deviceType = 2;
        this.courseId = courseId;
        this.courseName = courseName;
    }

    private String courseId;
    private String courseName;
    /**
     * Course-wide counters, all starting at 0. questionCount and achievement are independent
     * fields, and getCorrectRate below uses achievement, not questionCount, as its second operand.
     */
    private Integer questionCount;
    private Integer answerTimes;
    private Integer achievement;
    private Integer correctCount;
    /**
     * Neither constructor sets this, so it is null on a fresh log, and callers must check it
     * before reading its fields.
     */
    private UnCompleteAnswer lastAnswer;
    /**
     * Each of these lists is created empty by the constructors and returned by reference from its
     * getter, so appends through a getter change this log directly.
     */
    private List<UnCompleteAnswer> unCompleteAnswer;
    private List<History> history;
    private ErrorQuestions errorQuestions;
    private CollectQuestions collectQuestions;
    private List<VersionHistory> examVersionHistory;
    public int deviceType;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    public Integer getAnswerTimes() {
        return answerTimes;
    }

    public void setAnswerTimes(Integer answerTimes) {
        this.answerTimes = answerTimes;
    }

    public Integer getAchievement() {
        return achievement;
    }

    public void setAchievement(Integer achievement) {
        this.achievement = achievement;
    }

    public Integer getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(Integer correctCount) {
        this.correctCount = correctCount;
    }

    public UnCompleteAnswer getLastAnswer() {
        return lastAnswer;
    }

    public void setLastAnswer(UnCompleteAnswer lastAnswer) {
        this.lastAnswer = lastAnswer;
    }

    public List<UnCompleteAnswer> getUnCompleteAnswer() {
        return unCompleteAnswer;
    }

    public void setUnCompleteAnswer(List<UnCompleteAnswer> unCompleteAnswer) {
        this.unCompleteAnswer = unCompleteAnswer;
    }

    public List<History> getHistory() {
        return history;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }

    public ErrorQuestions getErrorQuestions() {
        return errorQuestions;
    }

    public void setErrorQuestions(ErrorQuestions errorQuestions) {
        this.errorQuestions = errorQuestions;
    }

    public CollectQuestions getCollectQuestions() {
        return collectQuestions;
    }

    public void setCollectQuestions(CollectQuestions collectQuestions) {
        this.collectQuestions = collectQuestions;
    }

    public List<VersionHistory> getExamVersionHistory() {
        return examVersionHistory;
    }

    public void setExamVersionHistory(List<VersionHistory> examVersionHistory) {
        this.examVersionHistory = examVersionHistory;
    }

    /**
     * The course version this log was read for, and its name, as the clear-record screen shows
     * them; transient, so they stay out of the uploaded log.
     */
    private transient String versionName;
    /**
     * Being an int, the version of a log that was never given one reads 0.
     */
    private transient int courseVersion;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getCourseVersion() {
        return courseVersion;
    }

    public void setCourseVersion(int courseVersion) {
        this.courseVersion = courseVersion;
    }

    public int getCorrectRate() {
        // The comparison unboxes the Integer, so an achievement set to null throws
        // NullPointerException rather than returning 0.
        if (achievement == 0) {
            return 0;
        }
        return (Integer) ExtUtils.divJvm(correctCount * 100 + "", achievement + "", 0);
    }

}
