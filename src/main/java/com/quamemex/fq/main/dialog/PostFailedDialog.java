/*
 * Shows a centered message dialog whose single button dismisses it by default or, after
 * setFinishListener(), finishes the host activity instead; setDismiss() switches back.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;

public class PostFailedDialog {
    private Activity context;
    private Dialog dialog;
    private TextView tvContent;
    private Button btnSure;

    public PostFailedDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_post_failed_loading);
        tvContent = dialog.findViewById(R.id.tv_content);
        btnSure = dialog.findViewById(R.id.btn_sure);

        btnSure.setOnClickListener(v -> dismiss());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Subtracts 40 raw pixels, not dp: a 1080-pixel screen gives 1040, leaving a small gap at
        // each side.
        params.width = AppUtils.getScreenWidth(context) - 40;
        window.setAttributes(params);
        if (window == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);

    }

    public void show() {
        // Showing is skipped once the host activity is finishing.
        if (!dialog.isShowing() && !context.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Replaces the button's action: tapping it finishes the activity without dismissing the dialog
     * first.
     */
    public void setFinishListener() {
        btnSure.setOnClickListener(v -> {
            context.finish();
        });
    }

    public void setDismiss() {
        btnSure.setOnClickListener(v -> dismiss());

    }
}
