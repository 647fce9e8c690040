package com.welvoria.ll.git.base_logic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvoria.ll.git.common.utils.LifecycleUtils;

/**
 * 应用 Activity 管理: works on the activities LifecycleUtils keeps.
 */
public class ActivityMangers {

    private static final ActivityMangers instance = new ActivityMangers();

    private ActivityMangers() {
    }

    public static ActivityMangers getAppManager() {
        return instance;
    }

    /** Finishes every live activity of this class. */
    public void finishActivity(Class<? extends Activity> cls) {
        LifecycleUtils.finishActivity(cls);
    }

    public void finishAllActivity() {
        LifecycleUtils.destroyAllActivity();
    }

    /** 退出应用: finishes every activity and ends the process. */
    public void AppExit() {
        finishAllActivity();
        // Activities are asked to finish first. Killing the process right after may end it before
        // their onDestroy runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Starts the app afresh from its launcher activity, on a new task, and finishes the old ones. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // If the package has no launcher activity, nothing is finished or started.
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The old activities are finished before the new start. CLEAR_TASK also clears the task
        // the intent starts in.
        LifecycleUtils.destroyAllActivity();
        context.startActivity(intent);
    }
}
