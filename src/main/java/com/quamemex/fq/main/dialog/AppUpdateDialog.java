package com.quamemex.fq.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.quamemex.fq.main.bean.UpdateApkBean;
import com.quamemex.fq.main.utils.ARouterUtils;

/**
 * Tells of a new app version (ApkDownLoadHelper.checkApkInfo). "立即更新" opens the update screen,
 * which downloads and installs the APK; type 2 is a forced update, which offers no way to skip it.
 */
public class AppUpdateDialog {
    private final Activity activity;
    private UpdateApkBean updateApkBean;

    public AppUpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public void setData(UpdateApkBean updateApkBean) {
        this.updateApkBean = updateApkBean;
    }

    public void show() {
        // Nothing shows if the activity is gone or finishing, or if setData was not called first.
        if (activity == null || activity.isFinishing() || updateApkBean == null) return;
        // A forced update (type 2) has no "以后再说" button and cannot be cancelled by back or an
        // outside tap.
        boolean force = updateApkBean.getType() == 2;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("v" + updateApkBean.getSysVersion())
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> ARouterUtils.gotoUpdateActivity(updateApkBean));
        if (!force) {
            builder.setNegativeButton("以后再说", (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }
}
