/*
 * Centered confirm dialog with two modes, chosen by which setOnConfirmDialogClickListener overload
 * is called: two-button mode shows cancel and confirm, while one-button mode hides cancel. The
 * fluent setters change text only for non-empty values, so layout defaults stay otherwise. Each
 * button tap closes the dialog before any listener runs.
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

public class QuestionConfirmDialog implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private TextView title;
    private TextView content;
    private TextView tvCancel;
    private TextView tvSure;
    private OnTwoButtonClickListener onTwoButtonClickListener;
    private OnOneButtonClickListener onOneButtonClickListener;

    public QuestionConfirmDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        // With a null activity no views are built and dialog stays null; show() checks for that,
        // but dismiss(), setCancelable() and setCanceledOnTouchOutside() need a non-null activity.
        if (activity == null) {
            return;
        }
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.question_dialog_confirm);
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
        WindowManager.LayoutParams lp = window.getAttributes();
        // Height wraps the content; width is left to the style.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void show() {

        // Also skipped once the host activity is finishing.
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }

    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first lets a listener reopen the dialog without it being closed again
        // afterwards.
        dismiss();
        int viewId = view.getId();
        if (viewId == R.id.tv_cancel) {
            if (onTwoButtonClickListener != null) {
                onTwoButtonClickListener.onCancelClick();
            }
        } else if (viewId == R.id.tv_sure) {

            // Confirm notifies both listener kinds. Each overload leaves the other field as it
            // was, so after both are set, both fire, and cancel's visibility follows the overload
            // called last.
            if (onTwoButtonClickListener != null) {
                onTwoButtonClickListener.onConfirmClick();
            }

            if (onOneButtonClickListener != null) {
                onOneButtonClickListener.onConfirmClick();
            }

        }
    }

    /**
     * 设置点击监听
     */
    public QuestionConfirmDialog setOnConfirmDialogClickListener(OnTwoButtonClickListener onTwoButtonClickListener) {
        if (tvCancel != null) {
            tvCancel.setVisibility(View.VISIBLE);
        }
        if (tvSure != null && activity != null) {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setBackground(activity.getResources().getDrawable(R.drawable.question_dialog_confrim_bg));
        }

        this.onTwoButtonClickListener = onTwoButtonClickListener;
        return this;
    }

    /**
     * 设置点击监听
     */
    public QuestionConfirmDialog setOnConfirmDialogClickListener(OnOneButtonClickListener onOneButtonClickListener) {
        if (tvCancel != null) {
            tvCancel.setVisibility(View.GONE);
        }
        if (tvSure != null && activity != null) {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setBackground(activity.getResources().getDrawable(R.drawable.question_dialog_confrim_bg));
        }

        this.onOneButtonClickListener = onOneButtonClickListener;
        return this;
    }

    /**
     * An empty title leaves the view's visibility as it was; a non-empty one makes it visible.
     */
    public QuestionConfirmDialog setTitle(String _title) {
        if (title != null && !TextUtils.isEmpty(_title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(_title);
        }
        return this;
    }

    public QuestionConfirmDialog setContent(String _content) {
        if (content != null && !TextUtils.isEmpty(_content)) {
            content.setText(_content);
        }
        return this;
    }

    /**
     * The right button is confirm and the left one is cancel; empty labels are ignored.
     */
    public QuestionConfirmDialog setBtRight(String _bt) {
        if (tvSure != null && !TextUtils.isEmpty(_bt)) {
            tvSure.setText(_bt);
        }
        return this;
    }

    public QuestionConfirmDialog setBtLeft(String _bt) {
        if (tvCancel != null && !TextUtils.isEmpty(_bt)) {
            tvCancel.setText(_bt);
        }
        return this;
    }


    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    public interface OnTwoButtonClickListener {
        void onCancelClick();

        void onConfirmClick();
    }

    public interface OnOneButtonClickListener {
        void onConfirmClick();
    }
}
