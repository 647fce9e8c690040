/*
 * Serializable public-field holder for a url, a path and a username.
 */
package com.welvoria.ll.git.base_logic.bean.question;

import java.io.Serializable;

/**
 * 问答小项目
 */

public class QuestionMiniBean implements Serializable {
    public String url;
    public String path;
    public String username;
}
