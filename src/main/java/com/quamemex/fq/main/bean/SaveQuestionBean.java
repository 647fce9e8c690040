/*
 * Public-field payload holding a question's content, related ids and a list of attached
 * enclosures.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

public class SaveQuestionBean implements Serializable {
    public String courseId;
    public String examId;
    public String testQuestionId;
    public String questionContent;
    public List<String> enclosure;
}
