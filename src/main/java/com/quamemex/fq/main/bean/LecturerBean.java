/*
 * Plain public-field record linking a lecturer to a course, with a creation time.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class LecturerBean implements Serializable {
    public String courseId;
    public long createTime;
    public int id;
    public int lecturerId;
    public String realName;
    public String mobile;
}
