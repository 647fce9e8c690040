/*
 * Models one question for display and answering, including its options, analysis, nested child
 * questions and view flags such as font size and colour mode. It can be passed either as
 * Serializable or as an Android Parcelable. The Parcel path writes a subset of fields in a fixed
 * order and rebuilds them through the protected constructor, which CREATOR calls. Child questions
 * are parcelled recursively through that same CREATOR. Fields left out of the Parcel, such as
 * options, analysis, authorities, answers, pattern and the boolean flags, come back at their
 * defaults after a Parcel round trip.
 */
package com.quamemex.fq.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class QuestionsBean implements Serializable, Parcelable {
    private String qid;
    private String questionId;
    private String questionNote;
    private String questionContent;
    private QuestionAnalysisBean analysis;
    private String questionType;
    private String viewName;
    private int questionLevel;
    private String attachment;
    private int ratintRule;   //评分规则
    private double score;
    private List<QuestionOptionsBean> questionOptions;
    private List<AuthoritiesBean> authorities;
    /**
     * Nested questions of the same type; each element is written through writeTypedList and
     * rebuilt with CREATOR, so every level of nesting adds another recursive call.
     */
    private List<QuestionsBean> child;
    /**
     * -1 is the starting value; the Parcel constructor overwrites it with whatever was written, so
     * a parcelled copy holds -1 only if the original did.
     */
    private double parentScore = -1;//父题分数
    private List<String> answers; //正确答案

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    private String groupId;
    private String groupName;
    /**
     * 试题序号
     */
    public int label;
    /**
     * Parcelled as a string list, and a null list is read back as null.
     */
    private List<String> lastAnswerLst;
    private int pattern;  //单选题类型
    private int textFont; //字体大小

    private boolean colorMode; //是否背景色模式
    private boolean isAnli;//是否案例形式
    private boolean autoShowAnalysis;

    public boolean isColorMode() {
        return colorMode;
    }

    public void setColorMode(boolean colorMode) {
        this.colorMode = colorMode;
    }

    public boolean isAnli() {
        return isAnli;
    }

    public void setAnli(boolean anli) {
        isAnli = anli;
    }

    public boolean isAutoShowAnalysis() {
        return autoShowAnalysis;
    }

    public void setAutoShowAnalysis(boolean autoShowAnalysis) {
        this.autoShowAnalysis = autoShowAnalysis;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getTextFont() {
        return textFont;
    }

    public void setTextFont(int textFont) {
        this.textFont = textFont;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    private boolean optionEnable;

    public boolean isOptionEnable() {
        return optionEnable;
    }

    public void setOptionEnable(boolean optionEnable) {
        this.optionEnable = optionEnable;
    }

    private boolean showAnalysis; //是否展开分析题目
    private boolean showAnalysisButton;//分析题目按钮

    public boolean isShowAnalysis() {
        return showAnalysis;
    }

    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
    }

    public boolean isShowAnalysisButton() {
        return showAnalysisButton;
    }

    public void setShowAnalysisButton(boolean showAnalysisButton) {
        this.showAnalysisButton = showAnalysisButton;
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

    public List<String> getLastAnswerLst() {
        return lastAnswerLst;
    }

    public void setLastAnswerLst(List<String> lastAnswerLst) {
        this.lastAnswerLst = lastAnswerLst;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }


    /**
     * Android uses this static field to rebuild instances: createFromParcel hands the Parcel to
     * the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<QuestionsBean> CREATOR = new Creator<QuestionsBean>() {
        @Override
        public QuestionsBean createFromParcel(Parcel in) {
            return new QuestionsBean(in);
        }

        @Override
        public QuestionsBean[] newArray(int size) {
            return new QuestionsBean[size];
        }
    };

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionNote() {
        return questionNote;
    }

    public void setQuestionNote(String questionNote) {
        this.questionNote = questionNote;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public QuestionAnalysisBean getAnalysis() {
        return analysis;
    }

    public void setAnalysis(QuestionAnalysisBean analysis) {
        this.analysis = analysis;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public int getQuestionLevel() {
        return questionLevel;
    }

    public void setQuestionLevel(int questionLevel) {
        this.questionLevel = questionLevel;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public int getRatintRule() {
        return ratintRule;
    }

    public void setRatintRule(int ratintRule) {
        this.ratintRule = ratintRule;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public List<QuestionOptionsBean> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<QuestionOptionsBean> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public List<AuthoritiesBean> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<AuthoritiesBean> authorities) {
        this.authorities = authorities;
    }

    public List<QuestionsBean> getChild() {
        return child;
    }

    public void setChild(List<QuestionsBean> child) {
        this.child = child;
    }

    public double getParentScore() {
        return parentScore;
    }

    public void setParentScore(double parentScore) {
        this.parentScore = parentScore;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Strings, ints and doubles carry
     * no tags, so reordering, adding or removing a field on one side but not the other shifts
     * every later read. For example, reading questionId before qid would swap the two ids.
     */
    protected QuestionsBean(Parcel in) {
        qid = in.readString();
        questionId = in.readString();
        questionNote = in.readString();
        questionContent = in.readString();
        questionType = in.readString();
        viewName = in.readString();
        questionLevel = in.readInt();
        attachment = in.readString();
        ratintRule = in.readInt();
        score = in.readDouble();
        parentScore = in.readDouble();
        // Uses the same CREATOR, so each child is rebuilt by this constructor; child is null if
        // null was written.
        child = in.createTypedArrayList(QuestionsBean.CREATOR);
        groupId = in.readString();
        groupName = in.readString();
        label = in.readInt();
        lastAnswerLst = in.createStringArrayList();
        textFont = in.readInt();
    }

    /**
     * Leaves every field at its declared default, so parentScore starts at -1 and all other fields
     * start at zero, false or null.
     */
    public QuestionsBean() {

    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the contract the Parcel constructor reads, so both
        // sequences must change together.
        parcel.writeString(qid);
        parcel.writeString(questionId);
        parcel.writeString(questionNote);
        parcel.writeString(questionContent);
        parcel.writeString(questionType);
        parcel.writeString(viewName);
        parcel.writeInt(questionLevel);
        parcel.writeString(attachment);
        parcel.writeInt(ratintRule);
        parcel.writeDouble(score);
        parcel.writeDouble(parentScore);
        // Writes each child with that child's own writeToParcel, recursively.
        parcel.writeTypedList(child);
        parcel.writeString(groupId);
        parcel.writeString(groupName);
        parcel.writeInt(label);
        parcel.writeStringList(lastAnswerLst);
        // textFont is the last value written; pattern and the boolean view flags are never
        // written.
        parcel.writeInt(textFont);
    }
}
