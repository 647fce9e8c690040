/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.quamemex.fq.main.bean;

public class GoldCoinBean {
}
