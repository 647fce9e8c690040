/*
 * Builds a centered confirm dialog with two clickable areas, view_click1 as confirm and
 * view_click2 as cancel, plus an optional title and content. Which setOnConfirmDialogClickListener
 * overload is called decides the mode. The one-button overload hides view_click1 and turns
 * view_click2 into the confirm action. Every click dismisses the dialog first and then calls the
 * stored listeners. The setters return this for chaining. When the activity is null, nothing is
 * built and dialog and every view field stay null.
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
 * 说明:错题确认弹框
 */
public class ErrorQuestionConfirmDialog implements View.OnClickListener {
    private Dialog dialog;
    private Activity activity;
    private View viewClick1, viewClick2;
    private TextView title, content;


    public ErrorQuestionConfirmDialog(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        // A null activity leaves every field null, so the setters that check their view for null
        // do nothing.
        if (activity == null) return;
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_error_question_confirm);
        title = dialog.findViewById(R.id.tv_title);
        content = dialog.findViewById(R.id.tv_content);
        viewClick1 = dialog.findViewById(R.id.view_click1);
        viewClick2 = dialog.findViewById(R.id.view_click2);
        viewClick1.setOnClickListener(this);
        viewClick2.setOnClickListener(this);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Only the height and gravity are set; the width comes from the dialog style.
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    public void show() {
        // The activity is not checked for null because a null activity leaves dialog null, and
        // that check comes first. A finishing activity is skipped so no window is added to it.
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean isCan) {
        dialog.setCancelable(isCan);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before any listener runs, so a listener that opens another dialog acts
        // on an already closed one.
        dismiss();
        int id = v.getId();
        if (id == R.id.view_click2) {
            // 取消点击
            if (onTwoButtonClickListener != null) {
                onTwoButtonClickListener.onCancelClick();
            }
            // Example: after the one-button overload, view_click1 is GONE, so a tap on view_click2
            // calls onConfirmClick. If a two-button listener was stored earlier, its onCancelClick
            // also runs first.
            if (onOneButtonClickListener != null && viewClick1.getVisibility() == View.GONE) {
                onOneButtonClickListener.onConfirmClick();
            }
        } else if (id == R.id.view_click1) {
            // 确认点击
            if (onTwoButtonClickListener != null) {
                onTwoButtonClickListener.onConfirmClick();
            }
            // A tap on view_click1 calls the confirm of both listeners when both are set.
            if (onOneButtonClickListener != null) {
                onOneButtonClickListener.onConfirmClick();
            }
        }
    }

    public interface OnTwoButtonClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public interface OnOneButtonClickListener {
        void onConfirmClick();
    }

    private OnTwoButtonClickListener onTwoButtonClickListener;
    private OnOneButtonClickListener onOneButtonClickListener;

    /**
     * Makes both areas visible and stores the listener. A one-button listener set earlier stays
     * stored, and so does the background that overload gave view_click2.
     */
    public ErrorQuestionConfirmDialog setOnConfirmDialogClickListener(OnTwoButtonClickListener onTwoButtonClickListener) {
        if (viewClick1 != null) {
            viewClick1.setVisibility(View.VISIBLE);
        }
        if (viewClick2 != null && activity != null) {
            viewClick2.setVisibility(View.VISIBLE);
        }
        this.onTwoButtonClickListener = onTwoButtonClickListener;
        return this;
    }

    /**
     * One-button mode hides view_click1 and gives view_click2 its own background. In this mode
     * onClick treats view_click2 as confirm and calls this listener.
     */
    public ErrorQuestionConfirmDialog setOnConfirmDialogClickListener(OnOneButtonClickListener onOneButtonClickListener) {
        if (viewClick1 != null) {
            viewClick1.setVisibility(View.GONE);
        }
        if (viewClick2 != null && activity != null) {
            viewClick2.setVisibility(View.VISIBLE);
            viewClick2.setBackground(activity.getResources().getDrawable(R.drawable.error_question_dialog_click_bg));
        }
        this.onOneButtonClickListener = onOneButtonClickListener;
        return this;
    }

    public ErrorQuestionConfirmDialog setTitle(String titleName) {
        // A null or empty title leaves the title view unchanged. This method only ever makes it
        // visible, never hides it.
        if (title != null && !TextUtils.isEmpty(titleName)) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleName);
        }
        return this;
    }

    public ErrorQuestionConfirmDialog setContent(String msg) {
        // Non-empty text shows the content area, and null or empty text hides it.
        if (content != null && !TextUtils.isEmpty(msg)) {
            content.setText(msg);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        return this;
    }

    /**设置窗口外是否可以取消*/
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
