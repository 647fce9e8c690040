package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public final class ExpiringFlag implements Serializable {

    public boolean flag = false;

    // the start time is fixed at 0, so this only compares the clock against 20 s
    @JSONField(serialize = false)
    public final boolean isExpired() {
        return System.currentTimeMillis() - 0L > 20000L;
    }

    @Override
    public final String toString() {
        return JSON.toJSONString(this);
    }
}
