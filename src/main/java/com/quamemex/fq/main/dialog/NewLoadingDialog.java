/*
 * Wraps a loading dialog that ignores outside taps and whose image background is a frame
 * animation, started when shown and stopped when dismissed.
 */
package com.quamemex.fq.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;

public class NewLoadingDialog {
    private Dialog dialog;
    private Context context;
    private TextView tvLoadingDes;
    private ImageView ivLoadingAnim;

    public NewLoadingDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_loading);
        tvLoadingDes = dialog.findViewById(R.id.tv_load_dialog);
        ivLoadingAnim = dialog.findViewById(R.id.ivLoadingAnim);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // No gravity is set, so the window keeps the style's default position while spanning the
        // full screen width.
        params.width = AppUtils.getScreenWidth(context);
        window.setWindowAnimations(R.style.notDialogWindowAnim);
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The cast requires the image's background to be an AnimationDrawable; the animation starts
     * only after the dialog is shown.
     */
    public void show() {
        if (!dialog.isShowing() && context != null) {
            dialog.show();
            ((AnimationDrawable) ivLoadingAnim.getBackground()).start();
        }
    }

    public void show(int source, int type) {

    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            ((AnimationDrawable) ivLoadingAnim.getBackground()).stop();
        }

    }


    public void setTvLoadingDes(String loadingDes) {
        // Null or empty text is ignored, keeping the layout's default label.
        if (!TextUtils.isEmpty(loadingDes) && tvLoadingDes != null) {
            tvLoadingDes.setText(loadingDes);
        }
    }
}
