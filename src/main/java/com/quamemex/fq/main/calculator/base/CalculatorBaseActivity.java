/*
 * Base activity for calculator screens. On creation it styles the status bar against the main
 * background color, with one flag derived from the dark-mode setting. It also offers a loading
 * dialog that is built on demand and a toast helper. A subclass must call initLoadingDialog before
 * showLoading can display anything. onDestroy sets mIsDestroyed, dismisses the dialog and drops
 * the reference.
 */
package com.quamemex.fq.main.calculator.base;

import android.os.Bundle;

import com.quamemex.fq.main.dialog.LoadingDialog;
import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.utils.DarkSetManager;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

public abstract class CalculatorBaseActivity extends CalculatorBBaseActivity {
    protected String activityName = this.getClass().getSimpleName();
    protected boolean mIsDestroyed = false;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fourth argument is the negation of isDarkModel(), so it is true only when dark mode
        // is off.
        ExtUtils.setStatusBar(this, true, !DarkSetManager.getGetInstance().isDarkModel(), null, R.color.color_bg_main);
    }


    protected void initLoadingDialog(String loadingMessage) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
    }

    protected void showLoading() {
        closeLoading();
        // Checked after the dismiss, so a call that comes after onDestroy still closes the dialog
        // and never shows it.
        if (mIsDestroyed) return;
        if (loadingDialog != null) loadingDialog.show();
    }

    protected void closeLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }


    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        closeLoading();
        loadingDialog = null;
    }

}
