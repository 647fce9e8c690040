/*
 * Model info payload parsed from a client's model description; createDescriptor returns a new
 * descriptor with a null name and a zero count.
 */
package nordefen;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.CastPayload;

public final class QuavoVexModelInfo implements CastPayload {
    public static QuavoVexModelDesc createDescriptor() {
        QuavoVexModelDesc desc = new QuavoVexModelDesc();
        // The version and deviceUuid fields keep their Java defaults, 0 and null.
        desc.name = null;
        desc.count = 0;
        return desc;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
