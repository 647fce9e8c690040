/*
 * Enum with no constants, so values() is empty and no instance can exist.
 */
package com.quamemex.fq.main.bean;

public enum GoodsType {
	;
}
