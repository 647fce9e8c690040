/*
 * Event payload holding only an int msgCode, standalone rather than extending BaseEvenBusBean.
 */
package com.quamemex.fq.main.evenBus;

public class OpeningNoticeData {
    public int msgCode;
}
