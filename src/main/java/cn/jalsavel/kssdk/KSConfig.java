package cn.jalsavel.kssdk;

import android.app.Activity;
import android.content.Context;

import cn.jalsavel.callback.SdkVipCallback;
import cn.jalsavel.core.KSManager;
import cn.jalsavel.listener.KsInitListener;
import cn.jalsavel.model.KsEcv;

/**
 * The app's entry to the chat SDK: everything goes through the one KSManager.
 */
public class KSConfig {

    /**
     * Only static entry points, so the class is never instantiated.
     */
    private KSConfig() {
    }

    /** Registers this app (appKey) of the company compId with the chat server. */
    public static void init(Context context, String appKey, String compId, KsInitListener initListener) {
        // The singleton gets the application context, so it holds no activity.
        KSManager.getInstance(context.getApplicationContext()).initSdk(appKey, compId, initListener);
    }

    /** Tells the chat server which member is the visitor. */
    public static void bindVip(Activity activity, KsEcv ecv, SdkVipCallback callback) {
        // The application context is passed, as in init, so the activity is not held.
        KSManager.getInstance(activity.getApplicationContext()).bindVip(ecv, callback);
    }

    /** Ends the current dialog with the service staff. */
    public static void closeDialog(Activity activity) {
        KSManager.getInstance(activity.getApplicationContext()).closeDialog();
    }
}
