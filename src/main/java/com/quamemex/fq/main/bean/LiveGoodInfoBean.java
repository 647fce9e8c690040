/*
 * Public-field record of goods attached to a live course, including its sku ids.
 */
package com.quamemex.fq.main.bean;

import java.util.List;

public class LiveGoodInfoBean {
    public String courseId;
    public List<String> skuIds;
    public String state;
    public String createTime;
    public String goodsId;
    public String goodsName;
    public String coursewareId;
    public String id;
}
