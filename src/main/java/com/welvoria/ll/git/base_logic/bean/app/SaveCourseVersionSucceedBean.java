/*
 * Public-field result of saving a course version: record id, course, version number, description
 * and a Long time value.
 */
package com.welvoria.ll.git.base_logic.bean.app;

public class SaveCourseVersionSucceedBean {
    public int id;             //本条数据id
    public String courseId;     //班级

    public int version;         //版本号
    public String desp;         //描述
    public Long dateTime;       //发布时间
}
