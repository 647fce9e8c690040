/*
 * Centered confirmation dialog with a title, content, a cancel button and a confirm button, whose
 * setters return this for chaining. Which overload of setOnConfirmDialogClickListener is called
 * picks the mode: the two-button one shows cancel, while the one-button one hides it. Any button
 * click first closes the dialog, then dispatches by view id to the stored listeners.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quamemex.fq.main.R;

/**
 * 确认弹框
 */
public class ConfirmDialog implements View.OnClickListener {

    private Dialog dialog;
    private Activity activity;
    private TextView tvCancel;
    private TextView tvSure;
    private OnTwoButtonClickListener onTwoButtonClickListener;
    private OnOneButtonClickListener onOneButtonClickListener;
    private TextView title;
    private TextView content;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        // Without an activity no dialog is built and dialog stays null; show then does nothing.
        if (activity == null) {
            return;
        }
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_confirm_new);
        title = dialog.findViewById(R.id.tv_title);
        content = dialog.findViewById(R.id.tv_content);
        tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvSure = dialog.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    public void show() {
        // Skips showing when the dialog is already up or its activity is finishing.
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setCancelable(boolean visibility) {
        dialog.setCancelable(visibility);
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before either listener runs, so a listener may open another dialog.
        dismiss();
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            if (onTwoButtonClickListener != null) {
                onTwoButtonClickListener.onCancelClick();
            }
        } else if (id == R.id.tv_sure) {
            // Both listeners are stored separately, so if both overloads were called, confirm
            // fires both, while cancel visibility follows the last call.
            if (onTwoButtonClickListener != null) {
                onTwoButtonClickListener.onConfirmClick();
            }
            if (onOneButtonClickListener != null) {
                onOneButtonClickListener.onConfirmClick();
            }
        }
    }

    /**
     * Two-button mode: cancel is made visible and confirm gets the confirm background.
     */
    public ConfirmDialog setOnConfirmDialogClickListener(OnTwoButtonClickListener mOnTwoButtonClickListener) {
        if (tvCancel != null) {
            tvCancel.setVisibility(View.VISIBLE);
        }
        if (tvSure != null && activity != null) {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setBackground(activity.getDrawable(R.drawable.question_dialog_confrim_bg));
        }
        this.onTwoButtonClickListener = mOnTwoButtonClickListener;
        return this;
    }

    /**
     * One-button mode: cancel is hidden, so only confirm remains to click.
     */
    public ConfirmDialog setOnConfirmDialogClickListener(OnOneButtonClickListener mOnOneButtonClickListener) {
        if (tvCancel != null) {
            tvCancel.setVisibility(View.GONE);
        }
        if (tvSure != null && activity != null) {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setBackground(activity.getResources().getDrawable(R.drawable.question_dialog_confrim_bg));
        }
        this.onOneButtonClickListener = mOnOneButtonClickListener;
        return this;
    }

    public ConfirmDialog setTitle(String text) {
        // Null or empty text leaves the title as it was.
        if (title != null && !TextUtils.isEmpty(text)) {
            title.setVisibility(View.VISIBLE);
            title.setText(text);
        }
        return this;
    }

    public ConfirmDialog setContent(String text) {
        // Null or empty text hides the content line instead of showing it blank.
        if (content != null && !TextUtils.isEmpty(text)) {
            content.setText(text);
            content.setVisibility(View.VISIBLE);
        }else {
            content.setVisibility(View.GONE);
        }
        return this;
    }

    public ConfirmDialog setBtRight(String text) {
        // Null or empty text keeps the button's existing label.
        if (tvSure != null && !TextUtils.isEmpty(text)) {
            tvSure.setText(text);
        }
        return this;
    }

    public ConfirmDialog setBtLeft(String text) {
        if (tvCancel != null && !TextUtils.isEmpty(text)) {
            tvCancel.setText(text);
        }
        return this;
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
    }

    public interface OnTwoButtonClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public interface OnOneButtonClickListener {
        void onConfirmClick();
    }
}
