/*
 * Builds a non-cancelable, centred dialog from the dialog_privacy layout and turns its two buttons
 * into a stored choice. The constructor builds everything once through initView. show and dismiss
 * only change visibility, and do nothing when the dialog is null or already in the wanted state. A
 * click on either button first dismisses the dialog, then writes the isShowPrivacyDialog
 * preference, and finally reports the choice to the optional listener as 0 for cancel or 1 for
 * sure.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.app.DelayInitTask;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.utils.SPUtils;

public class PrivacyDialog implements View.OnClickListener {

    private Activity context;
    private Dialog dialog;
    private OnItemClickListener onItemCliclListener;

    public PrivacyDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // With a null activity the dialog stays null, so show and dismiss silently do nothing.
        if (context == null) return;
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_privacy);

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        Window win = dialog.getWindow();
        // Back presses and outside touches cannot close the dialog, so only the two buttons end
        // it.
        dialog.setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Without a window, the centring, width, animation and the content text click setup below
        // are all skipped.
        if (win == null) return;

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        //设置窗口宽度
        lp.width = AppUtils.getScreenWidth(context) * 4 / 5;
        win.setWindowAnimations(R.style.dialogWindowAnim);
        win.setAttributes(lp);

        StringUtil.setTextViewClick(context,tvContent);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            SPUtils.putBoolean("isShowPrivacyDialog", true);
            if (onItemCliclListener != null) onItemCliclListener.ItemClick(0);

        } else if (i == R.id.tv_sure) {
            SPUtils.putBoolean("isShowPrivacyDialog", false);
            // SDK initialisation runs only on the sure path, and it runs before the listener hears
            // 1.
            DelayInitTask.initSdk();
            if (onItemCliclListener != null) onItemCliclListener.ItemClick(1);

        }
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setOnItemCliclListener(OnItemClickListener listener) {
        this.onItemCliclListener = listener;
    }

}
