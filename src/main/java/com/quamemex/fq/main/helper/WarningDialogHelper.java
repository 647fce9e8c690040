/*
 * Builds, but doesn't show, a centered dialog from the warning loading layout with optional text.
 */
package com.quamemex.fq.main.helper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quamemex.fq.main.R;

public class WarningDialogHelper {

    public static Dialog getLoadingDialog(Context context, String descContent) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_warning_loading, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        // Null or empty text keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(descContent)) {
            tv_name.setText(descContent);
        }

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // A dim amount of 0.1 darkens the screen behind the dialog only slightly.
        dialogWindow.setDimAmount(0.1f);
        return dialog;
    }
}
