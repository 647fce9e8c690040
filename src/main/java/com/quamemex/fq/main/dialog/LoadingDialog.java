/*
 * Non-cancelable loading indicator wrapped around a plain Dialog. It is built once in the
 * constructor, centered at full screen width, and its message can be replaced through
 * setTvLoadingDes. show and dismiss check the current showing state first, so repeated calls are
 * harmless.
 */
package com.quamemex.fq.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;

public class LoadingDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvLoadingDes;

    public LoadingDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_loading);
        tvLoadingDes = dialog.findViewById(R.id.tv_load_dialog);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = AppUtils.getScreenWidth(context);
        window.setWindowAnimations(R.style.notDialogWindowAnim);
        window.setAttributes(params);
        // This line sits after the window null check, so outside-touch canceling is turned off
        // only when a window exists.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        // A null context blocks showing.
        if (!dialog.isShowing() && context != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    public void setTvLoadingDes(String str) {
        // Null or empty text leaves the previous message in place rather than clearing it.
        if (!TextUtils.isEmpty(str) && tvLoadingDes != null) {
            tvLoadingDes.setText(str);
        }
    }

}
