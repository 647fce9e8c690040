// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (a push service that is not
// served): it records the initialization and reports through the app's debug logger that no push
// server is reachable from this build, so no client id is assigned and no message arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        log("initialize: no push server in this build, no client id");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
        log(this.context == null ? "not initialized" : "initialized for " + this.context.getPackageName());
    }

    private void log(String message) {
        if (logger != null) logger.log(message);
    }
}
