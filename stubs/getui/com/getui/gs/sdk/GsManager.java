// Stand-in for the Getui analytics SDK's com.getui.gs.sdk.GsManager (not served): it logs the
// events the app records; nothing is uploaded.
package com.getui.gs.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class GsManager {
    private static final GsManager INSTANCE = new GsManager();
    private boolean initialized;

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        initialized = true;
    }

    public void onEvent(String eventId, JSONObject properties, String ext) {
        if (initialized) Log.d("GsManager", "event " + eventId + " " + properties + " " + ext);
    }
}
