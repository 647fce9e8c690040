package com.quamemex.fq.main.listener;

/**
 * Lets the caller pull a time value from the implementer as a String.
 */
public interface OnGetCurrentTimeListener {
    String getCurrentTime();
}
