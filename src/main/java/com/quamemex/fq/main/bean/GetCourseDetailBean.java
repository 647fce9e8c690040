/*
 * Course detail payload with public fields only: the course's identity, category, cover,
 * description and flags, plus lists of chapters, exams (as ExamBean tree nodes) and lecturers. It
 * has no methods, so absent lists stay null.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;
import java.util.List;

public class GetCourseDetailBean implements Serializable {
    public int id;
    public String courseId;//课程Id
    public int createUserId;
    public String courseName;//课程名称
    public String categoryId;//所属哪个版本分类
    public String categoryName;//所属哪个版本分类
    public String coverUrl;//封面
    public String coverThumbUrl;
    public String desp;//简介
    public String lecturerId;
    public String courseDetail;//课程详情
    public String courseCode;
    public int able;
    public int isOpenCourse;
    public int courseOnline;
    public int indate;
    public String versions;
    public int version;

    public String updateDesp;

    public List<ChapterBean> chapters;
    /**
     * ExamBean entries can join chapter nodes in one Node tree through their id fields.
     */
    public List<ExamBean> examList;
    public List<LecturerBean> lecturers;
}
