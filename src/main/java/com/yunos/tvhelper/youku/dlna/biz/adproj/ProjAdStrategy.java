package com.yunos.tvhelper.youku.dlna.biz.adproj;

import java.io.Serializable;
import java.util.List;

/**
 * The ad strategy of a guide-advertise answer; each content entry is a JSON ad info.
 */
public class ProjAdStrategy implements Serializable {
    /**
     * Each entry is still a JSON string and has to be parsed by whoever reads it.
     */
    public List<String> contents;
}
