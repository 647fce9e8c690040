package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Element bean: a lecturer's course count entry of CourseInfoBean.lecturerCourseNum. Nothing reads its fields yet, so it carries none; Gson skips the
 * server's fields of this element.
 */
public class LecturerCourseNumInfo implements Serializable {
}
