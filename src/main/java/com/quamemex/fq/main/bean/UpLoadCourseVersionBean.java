/*
 * Serializable response shape whose data field holds an inner object with its own state and a
 * nested result record of ids, version counters, timestamps and a message. The @SerializedName
 * annotations map the JSON keys "data" and "result" onto these fields.
 */
package com.quamemex.fq.main.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpLoadCourseVersionBean implements Serializable {

    public String fid;
    public String msg;
    /**
     * This top-level state is separate from the data object's state; neither is derived from the
     * other.
     */
    public int state;
    @SerializedName("data")
    public UpLoadCourseVersionData data;

    public class UpLoadCourseVersionData implements Serializable{

        public int state;
        @SerializedName("result")
        public CourseVersionResult courseVersionResult;
    }
    public static class CourseVersionResult implements Serializable{
        public int id;
        public long userId;
        public String courseId;
        public int learningVersion;
        public int recordVersion;
        public int version;
        public long createTime;
        public long updateTime;
        public String message;
    }
}
