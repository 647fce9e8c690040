/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder and
 * hands it to ApkDownLoadHelper for installation, either at once when a file of that name already
 * exists or after a completion broadcast for the queued task arrives. addFileName must be called
 * before start, because both the download destination and the install path are built from
 * fileName. start queues the request, stores its task id in mTaskId and registers the receiver.
 * The receiver then unregisters itself and queries the task's status to decide whether to install.
 */
package com.quamemex.fq.main.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.quamemex.fq.main.helper.ApkDownLoadHelper;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import java.io.File;

public class DownloadApkUtils {
    private Activity mContext;
    private String versionUrl;
    private String fileName;
    private File file;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the receiver and checkDownloadStatus act only on this task, and a
     * later start call replaces it.
     */
    private long mTaskId;
    /**
     * Tracks registration so the receiver is never unregistered twice, which the platform rejects
     * with an exception.
     */
    private boolean receiverRegistered;

    public DownloadApkUtils(Activity mContext, String versionUrl) {
        this.mContext = mContext;
        this.versionUrl = versionUrl;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra yields -1 and is ignored, just like one for another
            // download.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (downloadId != mTaskId) {
                return;
            }
            if (receiverRegistered) {
                mContext.unregisterReceiver(this);
                receiverRegistered = false;
            }
            checkDownloadStatus();//检查下载状态
        }
    };

    //检查下载状态
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);//筛选下载任务，传入任务ID，可变参数
        Cursor c = downloadManager.query(query);
        // An empty cursor, such as when the task was removed from the download list, leaves
        // nothing to do.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    LogUtils.i(">>>下载暂停");
                case DownloadManager.STATUS_PENDING:
                    LogUtils.i(">>>下载延迟");
                case DownloadManager.STATUS_RUNNING:
                    LogUtils.i(">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtils.i(">>>下载完成");
                    // Rebuilds the same path that start passed to
                    // setDestinationInExternalFilesDir, so the installer receives the downloaded
                    // file.
                    ApkDownLoadHelper.getmInstance().installAPK(mContext, new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName));
                    LogUtils.e("checkDownloadStatus" + Environment.getExternalStorageDirectory() + fileName);
                    //下载完成安装APK
                    break;
                case DownloadManager.STATUS_FAILED:
                    System.out.println(">>>下载失败");
                    break;
            }
        }
    }

    public void addFileName(String name) {
        this.fileName = name;
    }

    public void start() {
        //创建文件路径
        File folder = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            return;
        }
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return;
            }
        }
        file = new File(folder, fileName);
        //判断本地文件中是否存在
        if (file.exists()) {
            if (!file.isDirectory()) {
                ApkDownLoadHelper.getmInstance().installAPK(mContext, file);
                return;
            } else {
                file.delete();
            }
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionUrl));
        // 设置漫游状态下是否可以下载(默认不可以)
        request.setAllowedOverRoaming(false);
        // 设置文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the URL's extension and is null when the extension is unknown.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(versionUrl));
        request.setMimeType(mimeString);
        // 设置为在下载管理界面中可见
        request.setVisibleInDownloadsUi(true);
        // 设置下载中显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        mTaskId = downloadManager.enqueue(request);//加入下载队列
        //注册监听下载状态的广播
        if (receiverRegistered) {
            mContext.unregisterReceiver(receiver);
        }
        ExtUtils.registerReceiverCompat(
                mContext,
                receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
        );
        receiverRegistered = true;
    }
}
