package com.yunos.tvhelper.support.api;

import java.io.Serializable;

/**
 * One audio language of a video: its code and its display name.
 */
public class Audiolang implements Serializable {
    /**
     * Serializable, so any field added here must be serializable as well; String is.
     */
    public String langcode;
    public String lang;
}
