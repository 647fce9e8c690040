package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Element bean: one authority entry of a question (QuestionsBean.authorities). Nothing reads its fields yet, so it carries none; Gson skips the
 * server's fields of this element.
 */
public class AuthoritiesBean implements Serializable {
}
