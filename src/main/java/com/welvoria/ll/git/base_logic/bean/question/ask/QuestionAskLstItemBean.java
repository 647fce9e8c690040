package com.welvoria.ll.git.base_logic.bean.question.ask;

import java.io.Serializable;
import java.util.List;

/**
 * One question thread a user asked about a test question: state 1 answered, 2 not answered,\n3 asked again; list holds the asks (type 0) and answers in order.
 */
public class QuestionAskLstItemBean implements Serializable {
    private String examId;
    private String testQuestionId;
    private String questionSheet;
    private String title;
    /**
     * An int, so a missing state stays 0, which is none of 1, 2 or 3.
     */
    private int state;
    /**
     * No default is set, so list is null until set. An empty thread and an unset one look
     * different to callers.
     */
    private List<QuestionAskBean> list;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getTestQuestionId() {
        return testQuestionId;
    }

    public void setTestQuestionId(String testQuestionId) {
        this.testQuestionId = testQuestionId;
    }

    public String getQuestionSheet() {
        return questionSheet;
    }

    public void setQuestionSheet(String questionSheet) {
        this.questionSheet = questionSheet;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<QuestionAskBean> getList() {
        return list;
    }

    public void setList(List<QuestionAskBean> list) {
        this.list = list;
    }
}
