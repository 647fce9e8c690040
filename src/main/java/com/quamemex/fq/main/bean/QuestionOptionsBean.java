package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Element bean: one option of a question (QuestionsBean.questionOptions). Nothing reads its fields yet, so it carries none; Gson skips the
 * server's fields of this element.
 */
public class QuestionOptionsBean implements Serializable {
}
