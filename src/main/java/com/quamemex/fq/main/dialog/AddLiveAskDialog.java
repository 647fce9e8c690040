package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

/**
 * Input box for a question to the live room (LiveAskFragment), anchored at the bottom; in full
 * screen it takes the right half of the screen. A blank question is not submitted.
 */
public class AddLiveAskDialog {
    private final Dialog dialog;
    private final EditText etAsk;
    private OnSubmitClickListener onSubmitClickListener;

    public AddLiveAskDialog(Activity context, boolean isFull) {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_add_live_ask);
        dialog.setCanceledOnTouchOutside(true);
        etAsk = dialog.findViewById(R.id.et_ask);
        dialog.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The text is trimmed, so whitespace-only input counts as blank. Blank input shows a
            // toast and keeps the dialog open.
            String content = etAsk.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入您的问题");
                return;
            }
            if (onSubmitClickListener != null) {
                onSubmitClickListener.onSubmitClick(content);
            }
            // The dialog closes after a non-blank submit, whether or not a listener is set.
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            // In full screen the box sits bottom-right at half width, for example 1200 px on a
            // 2400 px wide screen.
            lp.gravity = isFull ? Gravity.BOTTOM | Gravity.END : Gravity.BOTTOM;
            lp.width = isFull ? screenWidth / 2 : screenWidth;
            window.setAttributes(lp);
            // The keyboard opens with the dialog, and the window resizes so the input stays above
            // it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Sets the submit listener.
     */
    public void setOnPayClickListener(OnSubmitClickListener listener) {
        this.onSubmitClickListener = listener;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(String content);
    }
}
