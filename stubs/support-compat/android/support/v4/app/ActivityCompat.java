// Stand-in for the support library's android.support.v4.app.ActivityCompat (support-compat), which
// arouter-api 1.5.2 calls to start every route's activity. An Android build's jetifier points those
// calls at androidx.core.app.ActivityCompat; this class does the same by handing them on.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Unlike the support library class, this does not extend ContextCompat.
 */
public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
