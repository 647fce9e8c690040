/*
 * Checks update info, shows an update dialog, downloads a release APK and hands a downloaded file
 * to the system package installer. One lazily created shared instance serves every call and keeps
 * the most recent update dialog in a field. Callers usually run checkApkInfo first;
 * downloadApkInfo and installAPK work on their own and need only an Activity.
 */
package com.quamemex.fq.main.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.UpdateApkBean;
import com.quamemex.fq.main.dialog.AppUpdateDialog;
import com.quamemex.fq.main.utils.DownloadApkUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.io.File;

public class ApkDownLoadHelper {
    private static ApkDownLoadHelper mInstance = null;
    private ApkDownLoadHelper(){

    }

    /**
     * Lazily creates the single shared instance, checking null again inside the class lock so that
     * racing first calls build only one.
     */
    public static ApkDownLoadHelper getmInstance(){
        if (mInstance == null){
            synchronized (ApkDownLoadHelper.class) {
                if (mInstance == null) {
                    mInstance = new ApkDownLoadHelper();
                }
            }
        }
        return mInstance;
    }

    public void downLoadApkInfo(Activity activity,String url,String versionCode){
        // The file name is made from the version string: versionCode "2.1" gives
        // "hj_2.1_release.apk".
        DownloadApkUtils downloadApkUtils = new DownloadApkUtils(activity, url);
        downloadApkUtils.addFileName("hj_"+versionCode+"_release.apk");
        //开始下载
        downloadApkUtils.start();
    }

    public void installAPK(Activity activity,String apkPath){
        File apkFile = new File(apkPath);
        installAPK(activity,apkFile);
    }

    /**
     * On API 24 and above, the file is exposed through a FileProvider content URI with the
     * authority "<packageName>.fileprovider", and the installer gets temporary read permission.
     * Older versions pass a plain file URI with FLAG_ACTIVITY_NEW_TASK.
     */
    public void installAPK(Activity activity,File apkFile) {
        LogUtils.e("installAPK"+apkFile.getAbsolutePath()+"=====>"+apkFile.getName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) { //适配安卓7.0
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName()+".fileprovider", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    private AppUpdateDialog appUpdateDialog;

    /**
     * A null activity, null bean or an update flag of false clears the app-wide update flag and
     * returns. In that case the "already latest" toast appears only when the check came from
     * settings.
     */
    public void checkApkInfo(Activity activity, UpdateApkBean updateAppBean, boolean isSetting) {
        if (activity == null || updateAppBean == null || !updateAppBean.isUpdate()) {
            AppUtils.setAppUpdate(false);
            if (isSetting) {
                ToastUtils.show("已是最新版本!");
            }
            return;
        }

        if (appUpdateDialog != null) {
            appUpdateDialog = null;
        }

        if (updateAppBean.isUpdate()) {
            AppUtils.setAppUpdate(true);
        }

        // An automatic check shows the dialog only when the bean's type is non-zero. A check from
        // settings always shows it.
        if (!isSetting) {
            if (updateAppBean.getType() != 0) {
                appUpdateDialog = new AppUpdateDialog(activity);
                appUpdateDialog.setData(updateAppBean);
                appUpdateDialog.show();
            }
        } else {
            appUpdateDialog = new AppUpdateDialog(activity);
            appUpdateDialog.setData(updateAppBean);
            appUpdateDialog.show();
        }

    }
}
