/*
 * Device model descriptor that holds a name, count, version and device id, exposes them through
 * getters, and serializes itself to JSON in toString.
 */
package nordefen;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.CastPayload;

public final class QuavoVexModelDesc implements CastPayload {
    public String name;
    public int count;
    public int version;
    public String deviceUuid;

    public int getVersion() {
        return this.version;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public String getName() {
        return this.name;
    }

    public int getCount() {
        return this.count;
    }

    public String toString() {
        return JSON.toJSONString(this);
    }
}
