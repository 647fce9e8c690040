/*
 * Asks whether to start playback, offering an open control, a not-open control and a close
 * control. Each control dismisses the dialog and then calls the matching CallBack method; close
 * and not-open both call notOpen. The dialog cannot be cancelled, so the user leaves it through
 * one of the three controls. The window is centered, as wide as the screen, and uses a custom
 * animation.
 */
package com.quamemex.fq.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;

/**
 * 说明:开启播放
 */
public class HintPlayDialog extends Dialog {

    private CallBack callBack;

    public HintPlayDialog(@NonNull Context context, CallBack callBack, int themeResId) {
        super(context, themeResId);
        // The callback is stored before initView wires the click handlers. Every handler calls it
        // without a null check, so a null callback throws on the first tap.
        this.callBack = callBack;
        initView(context);
    }

    public void initView(Context context) {
        setContentView(R.layout.dialog_hint_play);
        MaterialButton tvNotOpen = findViewById(R.id.tv_not_open);
        TextView tvOpen = findViewById(R.id.tv_open);
        ImageView ivClose = findViewById(R.id.iv_close);
        tvOpen.setSelected(true);
        // Back presses are ignored, and a dialog that is not cancelable is not closed by an
        // outside touch either.
        setCancelable(false);
        ivClose.setOnClickListener(view -> {
            dismiss();
            callBack.notOpen();
        });
        tvNotOpen.setOnClickListener(view -> {
            dismiss();
            callBack.notOpen();
        });
        tvOpen.setOnClickListener(view -> {
            dismiss();
            callBack.open();
        });
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // The width is set to the full screen width in pixels. The height comes from the layout
        // and the dialog style.
        wlp.width = AppUtils.getScreenWidth(context);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setAttributes(wlp);
    }

    public interface CallBack {
        /**
         * 确定
         */
        void open();


        /**
         * 取消
         */
        void notOpen();
    }
}
