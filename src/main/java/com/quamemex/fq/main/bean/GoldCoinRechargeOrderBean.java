package com.quamemex.fq.main.bean;

import java.io.Serializable;

/**
 * Answer bean; its callers read no field.
 */
public class GoldCoinRechargeOrderBean implements Serializable {

}
