/*
 * Serializable bean with no fields or methods, so instances carry no data.
 */
package com.quamemex.fq.main.bean;

import java.io.Serializable;

public class AnswerRecordBean implements Serializable {

}
