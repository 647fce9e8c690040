package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Element bean: the analysis of a question (QuestionsBean.analysis). Nothing reads its fields yet, so it carries none; Gson skips the
 * server's fields of this element.
 */
public class QuestionAnalysisBean implements Serializable {
}
