/*
 * Base class for data objects whose toString renders the object as JSON through fastjson's
 * JSON.toJSONString.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.dataobj;

import com.alibaba.fastjson.JSON;

/**
 * Data Object Abstract Base Class.
 *
 */
public abstract class DataObj implements IDataObj {

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
