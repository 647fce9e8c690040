/*
 * Shows a centred custom toast built from the dialog_hint layout, with its warning icon shown only
 * for errors. The static fields keep the most recent toast and its views, so cancel() can dismiss
 * the last one shown. Every show call inflates a fresh view using App.instance as context, which
 * must already be set. Android Toast creation needs a Looper thread.
 */
package com.welvoria.ll.git.base_logic.utils;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.core.App;

/**
 * 吐司
 */
public class ToastUtils {
    /**
     * Replaced on every show call and refer only to the most recent toast.
     */
    private static View view;
    private static Toast toast;
    private static TextView tvMessage;

    /**
     * Cancels only the toast currently held in the field and then drops the reference.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void show(boolean isError, String message) {
        if (TextUtils.isEmpty(message))
            return;
        // Dropping the reference does not cancel a toast already on screen; only cancel() does.
        if (toast != null) {
            toast = null;
        }
        toast = new Toast(App.instance);
        toast.setGravity(Gravity.CENTER, 0, 0);
        view = LayoutInflater.from(App.instance).inflate(R.layout.dialog_hint, null);
        tvMessage = view.findViewById(R.id.tv_name);
        ImageView ivWarning = view.findViewById(R.id.iv_warning);
        if (isError) {
            ivWarning.setVisibility(View.VISIBLE);
        } else {
            ivWarning.setVisibility(View.GONE);
        }
        tvMessage.setText(message);
        toast.setView(view); //添加视图文件
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(String message) {
        try {
            // Index 1 of the stack is the direct caller, so the log records which file and line
            // asked for the toast.
            StackTraceElement e = new Throwable().getStackTrace()[1];
            Log.i("fzg", "ToastUtils show msg=" + message + "  调用文件：" + e.getFileName() + "  行号：" + e.getLineNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.show(false, message);
    }

    /**
     * Same steps as show(boolean, String) but with Toast.LENGTH_LONG.
     */
    public static void showLong(boolean isError, String message) {
        if (TextUtils.isEmpty(message))
            return;
        if (toast != null) {
            toast = null;
        }
        toast = new Toast(App.instance);
        toast.setGravity(Gravity.CENTER, 0, 0);
        view = LayoutInflater.from(App.instance).inflate(R.layout.dialog_hint, null);
        tvMessage = view.findViewById(R.id.tv_name);
        ImageView ivWarning = view.findViewById(R.id.iv_warning);
        if (isError) {
            ivWarning.setVisibility(View.VISIBLE);
        } else {
            ivWarning.setVisibility(View.GONE);
        }
        tvMessage.setText(message);
        toast.setView(view); //添加视图文件
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLong(String message) {
        ToastUtils.showLong(false, message);
    }
}
