/*
 * Builds a centered share Dialog whose one action view closes the dialog and reports index 0 to
 * the listener given through setShareListener. The close icon and touches outside only close it.
 * Its size is a fixed share of the screen: about three quarters of the height and 84 percent of
 * the width.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.listener.OnItemClickListener;

public class ShareCourseDialog {
    private Activity context;
    private Dialog dialog;
    private OnItemClickListener onItemClickListener;

    public ShareCourseDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_share_course);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        TextView tv_yao_qin = dialog.findViewById(R.id.tv_yao_qin);
        tv_yao_qin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, then reports index 0. A listener must be set with
                // setShareListener before this view is tapped.
                dismiss();
                onItemClickListener.ItemClick(0);
            }
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Example: a screen 1920 pixels high gives 1920 × 0.766 = 1470.72, which the cast
        // truncates to 1470.
        layoutParams.height = (int) (AppUtils.getScreenHeight(context) * 0.766f);
        // Multiplying before dividing keeps integer precision. Example: 1080 × 21 = 22680, and
        // 22680 / 25 = 907.
        layoutParams.width = AppUtils.getScreenWidth(context) * 21 / 25;
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(layoutParams);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setShareListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
