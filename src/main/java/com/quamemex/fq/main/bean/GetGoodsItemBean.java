/*
 * Item record for one goods entry. The prices and share amount are boxed Double, so they can be
 * null, while the int and long fields default to 0.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class GetGoodsItemBean implements Serializable {
    private int id;
    private String goodsId;
    private String longName;
    private String backImg;
    private String sale;
    private String desp;
    private Double nowPrice;
    private Double oldPrice;
    private long hot;
    private int type;
    private String labels;
    private Double shareMoney;
    private int isNew;
    private int seenum;
    private String hotStr;
}
