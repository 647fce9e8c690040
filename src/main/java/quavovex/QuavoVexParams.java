/*
 * Bind parameters parsed from applyBind's JSON and serialized back into each request's bizParam;
 * toString returns the same fastjson form. applyBind starts polling only when isEmptyInfo returns
 * true.
 */
package quavovex;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.CastPayload;

import java.io.Serializable;

@SuppressWarnings({ "unused" })
public final class QuavoVexParams implements Serializable, CastPayload {
    public boolean isEmptyInfo() {
        return !TextUtils.isEmpty(null) && !TextUtils.isEmpty(null) && !TextUtils.isEmpty(null) &&
                !TextUtils.isEmpty(null) && !TextUtils.isEmpty(null);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
