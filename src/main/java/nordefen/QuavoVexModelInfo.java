package nordefen;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.CastPayload;

public final class QuavoVexModelInfo implements CastPayload {
    /**
     * Always returns a new descriptor with a null name and a count of 0.
     */
    public static QuavoVexModelDesc createDescriptor() {
        QuavoVexModelDesc quavoVexModelDesc = new QuavoVexModelDesc();
        quavoVexModelDesc.name = null;
        quavoVexModelDesc.count = 0;
        return quavoVexModelDesc;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
