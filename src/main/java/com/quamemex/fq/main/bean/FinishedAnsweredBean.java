package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Element bean: one answered question of a finished test group (FinishedTestGroupBean.questions). Nothing reads its fields yet, so it carries none; Gson skips the
 * server's fields of this element.
 */
public class FinishedAnsweredBean implements Serializable {
}
