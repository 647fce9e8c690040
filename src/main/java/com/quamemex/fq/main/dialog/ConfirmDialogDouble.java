/*
 * Dialog subclass showing a tip text over a cancel button and a confirm button, with the text set
 * through chainable setters. The buttons get no click handling of their own, so a caller must
 * supply setCancelListener and setSureListener and close the dialog from them. Until then a button
 * tap neither closes the dialog nor does anything else.
 */
package com.quamemex.fq.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quamemex.fq.main.R;

/**
 * 弹出对话框 --- 一段提示内容和两个按钮（取消按钮和确认按钮）
 */
public class ConfirmDialogDouble extends Dialog {

    private TextView tips;
    private TextView cancleBtn, sureBtn;

    public ConfirmDialogDouble(Context context) {
        super(context, R.style.mdialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pay_confirm_dialog, null);
        tips = view.findViewById(R.id.tips_content);
        cancleBtn = view.findViewById(R.id.cancel_btn);
        sureBtn = view.findViewById(R.id.sure_btn);
        setContentView(view);
        // Copies the current window attributes and overrides only the height to wrap content,
        // leaving width and gravity as the theme gives them.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public ConfirmDialogDouble setContent(String content) {
        tips.setText(content);
        return this;
    }

    public ConfirmDialogDouble setLeftBottom(String content) {
        cancleBtn.setText(content);
        return this;
    }

    public ConfirmDialogDouble setRightBottom(String content) {
        sureBtn.setText(content);
        return this;
    }

    public ConfirmDialogDouble setCancelListener(View.OnClickListener listener) {
        cancleBtn.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialogDouble setSureListener(View.OnClickListener listener) {
        sureBtn.setOnClickListener(listener);
        return this;
    }
}
