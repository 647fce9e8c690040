package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Element bean: one entry of the collected-question summary (QuestionCollectBean.items). Nothing reads its fields yet, so it carries none; Gson skips the
 * server's fields of this element.
 */
public class QuestionCollectSummaryBean implements Serializable {
}
