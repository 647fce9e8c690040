/*
 * Public-field record of one visitor entry with ids, name, image, channel and timestamps. There
 * are no accessors or checks.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class VisitorBean implements Serializable {

    public int id;
    public int appid;
    public int uid;
    public String name;
    public String img;
    public int fid;
    public String visitorChannel;
    public long createTime;
    public long yearMonthDay;
    public String viewName;

}
