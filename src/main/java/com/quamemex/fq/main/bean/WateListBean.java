/*
 * Holds a single private int id and has no accessors or other members.
 */
package com.quamemex.fq.main.bean;

public class WateListBean {

    private int id;
}
