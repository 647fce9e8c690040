/*
 * Shows a bottom sheet with a password input and forwards its events to one OnPassWordListener:
 * completed input, the forget-password link and every dismissal. Back-press and outside taps are
 * disabled, so the sheet closes through the close icon, the soft keyboard hiding, or calls from
 * code. The listener field is read at event time, so it can be set after construction.
 */
package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.utils.KeyboardChangeHelper;
import com.quamemex.fq.main.utils.KeyboardUtil;
import com.quamemex.fq.main.widget.PasswordInputEdt;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

public class PassWordDialog {
    private Dialog dialog;
    private Activity context;
    private PasswordInputEdt etPass;
    private TextView numberPass;


    public PasswordInputEdt getEtPass() {
        return etPass;
    }

    private OnPassWordListener onPassWordListener;

    public PassWordDialog(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_pass_word);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        etPass = dialog.findViewById(R.id.et_pass_word);
        TextView forgetPass = dialog.findViewById(R.id.tv_pass_forget);
        forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPassWordListener != null) {
                    onPassWordListener.onClickForgetPassWord();
                }
            }
        });
        numberPass = dialog.findViewById(R.id.tv_pass_number);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Both calls are needed: one blocks outside taps, the other blocks the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtils.getScreenWidth(context);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(params);

        // The sheet stays open after full input, so the caller decides whether to dismiss it or
        // clear it for a retry.
        etPass.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String pass) {
                if (onPassWordListener != null) {
                    onPassWordListener.onFinishInput(pass);
                }
            }
        });

        // Runs on every closing path, including the close icon, keyboard hide and losePoint(),
        // making onDismissDialog the one place to react to closing.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onPassWordListener != null) {
                    onPassWordListener.onDismissDialog();
                }
            }
        });

        // Hiding the keyboard closes the sheet, which in turn reaches onDismissDialog through the
        // listener above.
        KeyboardChangeHelper keyboardChangeHelper = new KeyboardChangeHelper(etPass);
        keyboardChangeHelper.addOnKeyboardShowListener(new KeyboardChangeHelper.OnKeyboardShowListener() {
            @Override
            public void onKeyboardShow() {
                //键盘弹出监听
                ToastUtils.show("onKeyboardShow");
            }

            @Override
            public void onKeyboardHide() {
                //键盘关闭监听
                ToastUtils.show("onKeyboardHide");
                dismiss();
            }
        });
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

    public void setOnPassWordListener(OnPassWordListener onPassWordListener) {
        this.onPassWordListener = onPassWordListener;
    }

    /**
     * Null or empty text hides the label instead of showing a blank line.
     */
    public void setNumberPass(String s) {
        if (TextUtils.isEmpty(s)) {
            numberPass.setVisibility(View.GONE);
        } else {
            numberPass.setVisibility(View.VISIBLE);
            numberPass.setText(s);
        }
    }

    /**
     * Changes visibility only; any text set by setNumberPass is kept.
     */
    public void setNumberPassShow(boolean b) {
        numberPass.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    public interface OnPassWordListener {
        void onFinishInput(String password);//密码输入完毕

        void onDismissDialog();

        void onClickForgetPassWord();

    }

    /**
     * Removes focus from the input through KeyboardUtil before closing.
     */
    public void losePoint() {
        KeyboardUtil.losePoint(etPass);
        dismiss();
    }


    /**
     * Clears the entered characters so the next attempt starts empty.
     */
    public void clearPassWord() {
        if (etPass != null) {
            etPass.clearAll();
        }
    }
}
