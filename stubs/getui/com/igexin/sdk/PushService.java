// Stand-in for the Getui push SDK's com.igexin.sdk.PushService: the service the app subclasses to
// host the push connection. No push server is reachable here, so it holds no connection.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
