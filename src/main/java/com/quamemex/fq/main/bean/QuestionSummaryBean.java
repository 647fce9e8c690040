package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Element bean: one entry of the wrong-question summary (QuestionErrorBean.items). Nothing reads its fields yet, so it carries none; Gson skips the
 * server's fields of this element.
 */
public class QuestionSummaryBean implements Serializable {
}
