/*
 * Serializable info payload created during bind; it prints itself as fastjson JSON.
 */
package nordefen;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.CastPayload;

import java.io.Serializable;

public final class QuavoVexInfo implements Serializable, CastPayload {
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
