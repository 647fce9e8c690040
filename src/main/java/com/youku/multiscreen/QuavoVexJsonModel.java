/*
 * Serializable base whose toString renders the object as a JSON string.
 */
package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public final class QuavoVexJsonModel implements Serializable {

    @Override
    public final String toString() {
        return JSON.toJSONString(this);
    }
}
