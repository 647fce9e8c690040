package cn.jalsavel.kssdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jalsavel.kssdk.activity.KSConversationDialogActivity;

/**
 * Builds the intent that opens the chat with the service staff.
 */
public class KSIntentBuilder {
    private final Context context;

    public KSIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        Intent intent = new Intent(context, KSConversationDialogActivity.class);
        // A start from a context that is not an activity, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
