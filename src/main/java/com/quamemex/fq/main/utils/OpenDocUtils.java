/*
 * Downloads a document by URL into the app's external files directory and passes the local file to
 * a listener, reusing any copy already saved under the same name. downDocFile calls onStart on the
 * caller's thread, then a worker thread either reports the existing file or calls downLoad.
 * downLoad writes into a ".tmp" sibling and renames it into place. onData comes only when a file
 * is available, and onFinish follows each attempt.
 */
package com.quamemex.fq.main.utils;

import com.quamemex.fq.main.app.AppUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OpenDocUtils {
    public static void downDocFile(String url, DownDocListener downDocListener) {
        downDocListener.onStart();
        // The last path segment becomes the file name, so ".../docs/b.pdf" saves as "b.pdf".
        String[] split = url.split("/");
        String filename = split[split.length - 1];
        File pdfFile = new File(AppUtils.getmInstance().getContext().getExternalFilesDir(""), getFileName(filename));
        new Thread() {
            @Override
            public void run() {
                File file = new File(pdfFile.getAbsolutePath());
                // An existing file is reported without contacting the server.
                if (file.exists()) {
                    LogUtils.e("OpenDocUtils+有文件");
                    downDocListener.onData(file);
                    downDocListener.onFinish();
                } else {
                    LogUtils.e("OpenDocUtils+没有有文件");
                    downLoad(url, pdfFile.getAbsolutePath(), downDocListener);
                }

            }
        }.start();
    }

    /**
     * 下载文件到指定路径
     */
    public static void downLoad(String serverpath, String savedfilepath, DownDocListener downDocListener) {
        try {
            URL url = new URL(serverpath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // Any other status skips onData, so the listener sees only onFinish.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                File file = new File(savedfilepath);
                // Writing to the ".tmp" file keeps an interrupted download from appearing under
                // the final name.
                File tmpFile = new File(savedfilepath + ".tmp");
                FileOutputStream fos = new FileOutputStream(tmpFile);
                int len = 0;
                byte[] buffer = new byte[1024];
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                is.close();
                // renameTo returns false instead of throwing, and the throw sends that case to the
                // catch.
                if (!tmpFile.renameTo(file)) {
                    throw new IOException("rename failed: " + tmpFile.getAbsolutePath());
                }
                LogUtils.e("OpenDocUtils+下载成功");
                downDocListener.onData(file);
            } else {
                LogUtils.e("OpenDocUtils+下载失败哦");
            }
            downDocListener.onFinish();

        } catch (Exception e) {
            e.printStackTrace();
            downDocListener.onFinish();
        }
    }

    /**
     * 获取文件名
     */
    public static String getFileName(String pathandname) {
        // With no "/", lastIndexOf gives -1 and the whole string is returned.
        int start = pathandname.lastIndexOf("/");
        return pathandname.substring(start + 1);
    }

    /**
     * onStart runs on the caller's thread, while onData and onFinish run on the worker thread.
     */
    public interface DownDocListener {
        void onStart();

        void onData(File file);

        void onFinish();
    }
}
