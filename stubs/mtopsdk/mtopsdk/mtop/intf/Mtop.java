/*
 * Stand-in for the Alibaba mtopsdk (MTOP gateway client), which no registry serves and whose
 * gateway is not reachable from here: every request is answered, asynchronously, with a
 * network-error response.
 */
package mtopsdk.mtop.intf;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class Mtop {
    private static final Map<String, Mtop> INSTANCES = new HashMap<>();
    private final String mInstanceId;
    private final Context mContext;

    private Mtop(String instanceId, Context context) {
        mInstanceId = instanceId;
        mContext = context;
    }

    public static synchronized Mtop instance(String instanceId, Context context) {
        Mtop mtop = INSTANCES.get(instanceId);
        if (mtop == null) {
            mtop = new Mtop(instanceId, context);
            INSTANCES.put(instanceId, mtop);
        }
        return mtop;
    }

    public MtopBuilder build(IMTOPDataObject request, String ttid) {
        return new MtopBuilder(request, ttid);
    }
}
