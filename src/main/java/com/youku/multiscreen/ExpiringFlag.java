package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public final class ExpiringFlag implements Serializable {

    public boolean flag = false;

    private final transient long startTime = System.currentTimeMillis();

    // the start time is taken when this instance is created, so this expires after 20 s
    @JSONField(serialize = false)
    public final boolean isExpired() {
        return System.currentTimeMillis() - startTime > 20000L;
    }

    @Override
    public final String toString() {
        return JSON.toJSONString(this);
    }
}
