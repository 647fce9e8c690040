/*
 * Public-field holder for one course version record: version number and name, description, course,
 * and chapter and watermark lists held as strings.
 */
package com.welvoria.ll.git.base_logic.bean.app;

public class CourseVersionsBean {
    public int version;             //目前版本
    public String wateList;         //水印列表
    public String courseId;         //班级
    public String courseName;
    public String desp;             //描述
    public String versionName;      //版本名
    public String chapterList;      //章节列表
    public int id;                  //本条版本id
}
