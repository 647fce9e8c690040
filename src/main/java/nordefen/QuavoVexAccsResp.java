/*
 * Payload type for parsed ACCS messages; its string form is its fastjson serialization.
 */
package nordefen;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.CastPayload;

public final class QuavoVexAccsResp implements CastPayload {
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
