/*
 * Copies logcat output into a timestamped text file on external storage, on a background thread,
 * for as long as the single instance lives. createInst() builds the instance, and its constructor
 * starts a thread running execLogcat(). execLogcat() gets a file from prepareLogFile(), runs
 * logcat and appends each non-empty line. freeInstIf() drops the instance and interrupts the
 * thread; the read loop checks for that under the same lock after each line. The outcome of
 * choosing the file is shown to the user as a toast.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.Manifest;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.permission.PermissionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Logcat2File {
    /**
     * The single instance. createInst() sets it, and freeInstIf() clears it before stopping the
     * thread.
     */
    private static Logcat2File mInst;
    /**
     * Guards mThread, which the constructor, closeObj() and the read loop's interrupt check all
     * use.
     */
    private final Object mLocker = new Object();
    private Thread mThread;

    private Logcat2File() {
        LogEx.i(tag(), "hit");

        synchronized (mLocker) {
            if (mThread == null) {
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        execLogcat();
                    }
                });
                // The thread starts inside the constructor, so logging begins before createInst()
                // has even stored the instance.
                mThread.start();
            }
        }
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");

        synchronized (mLocker) {
            Thread thread = mThread;
            // The read loop checks this flag only after readLine() returns a line, so the thread
            // stops once logcat emits its next line.
            if (thread != null)
                thread.interrupt();
        }
    }

    public static void createInst() {
        // Asserts that no instance exists, so calling createInst() a second time needs
        // freeInstIf() first.
        AssertEx.logic(mInst == null);

        mInst = new Logcat2File();
    }

    /**
     * Creates the directory if needed and accepts it only if it then exists and is a directory.
     * Each failure is logged and returns false.
     */
    private boolean ensurePath(String path) {
        LogEx.i(tag(), "hit, path: " + path);

        File file = new File(path);

        if (!file.exists())
            if (!file.mkdirs()) {
                LogEx.w(tag(), "mkdirs failed: " + path);
                return false;
            }

        if (!file.exists()) {
            LogEx.w(tag(), "not existed: " + path);
            return false;
        }

        if (!file.isDirectory()) {
            LogEx.w(tag(), "not a dir: " + path);
            return false;
        }

        LogEx.w(tag(), "path ok: " + path);
        return true;
    }

    private void execLogcat() {
        LogEx.i(tag(), "hit");

        try {
            File file = prepareLogFile();
            if (file != null) {
                // Opening the stream creates the file or truncates it. The finally below closes
                // fos whatever happens while reading.
                FileOutputStream fos = new FileOutputStream(file);
                java.lang.Process process = null;
                BufferedReader bufferedReader = null;
                try {
                    // logcat runs as a child process. The threadtime format adds date, time, pid
                    // and tid to each line.
                    process = Runtime.getRuntime().exec(
                            new String[]{"logcat", "-v", "threadtime"});
                    bufferedReader = new BufferedReader(
                            new InputStreamReader(process.getInputStream()), 8192);
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Empty lines are dropped. Each kept line gets StrUtil.LINE_SEPARATOR
                        // appended, because readLine() strips the line terminator.
                        if (StrUtil.isValidStr(line)) {
                            fos.write(line.getBytes());
                            fos.write(StrUtil.LINE_SEPARATOR.getBytes());
                        }

                        synchronized (mLocker) {
                            // Checked between lines, under the lock shared with closeObj().
                            if (mThread.isInterrupted())
                                break;
                        }
                    }
                } finally {
                    // Destroying the process ends logcat so that it does not outlive the reader
                    // thread.
                    if (process != null)
                        process.destroy();
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            LogEx.w(tag(), "close reader failed: " + e.toString());
                        }
                    }
                    fos.close();
                }
            }
        } catch (IOException e) {
            // A failure to open the file or start logcat ends the thread after it is logged;
            // nothing is retried.
            LogEx.e(tag(), "IOException: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Clears the field before interrupting, so haveInst() reports false at once while the thread
     * is still finishing its current line.
     */
    public static void freeInstIf() {
        Logcat2File inst = mInst;
        if (inst != null) {
            mInst = null;
            inst.closeObj();
        }
    }

    public static Logcat2File getInst() {
        // Asserts that an instance exists; haveInst() tests this without asserting.
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    /**
     * First tries log_<package> under Downloads, then log_<package> under the external storage
     * root. Without write permission or a usable directory it returns null, and execLogcat then
     * does nothing.
     */
    private File prepareLogFile() {
        String logPath;
        String resultPrompt = "NULL";

        if (PermissionUtil.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            logPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            logPath += "/log_" + SharelibCtx.ctx().getPackageName();
            if (!ensurePath(logPath)) {
                logPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/log_" + SharelibCtx.ctx().getPackageName();
                if (!ensurePath(logPath)) {
                    resultPrompt = "NO_PATH";
                    logPath = null;
                }
            }
        } else {
            LogEx.w(tag(), "no permission WRITE_EXTERNAL_STORAGE");
            logPath = null;
            resultPrompt = "NO_PERMISSION_WRITE_EXTERNAL_STORAGE";
        }

        boolean succ = true;
        File logFile;
        if (!StrUtil.isValidStr(logPath)) {
            logFile = null;
            succ = false;

            LogEx.w(tag(), "failed to get log path");
        } else {
            // The name combines the package, the current time formatted as yyyy-MM-dd-HHmmss and
            // the pid, so separate runs and processes get separate files.
            logFile = new File(logPath + "/log_" + SharelibCtx.ctx().getPackageName() + "_" + TimeUtil.formatCurrentTick("yyyy-MM-dd-HHmmss") + "_" + android.os.Process.myPid() + ".txt");
            // A directory at that name is a failure. An existing file is deleted so that the new
            // log starts empty.
            if (logFile.exists() && logFile.isDirectory()) {
                succ = false;
                resultPrompt = "CREATE_FILE_FAILED_UNEXPECTED_DIR";
                LogEx.w(tag(), "unexpected dir: " + logFile.getAbsolutePath());
            } else if (logFile.exists() && logFile.isFile()) {
                if (logFile.delete()) {
                    // sucessfully deleted existed file
                } else {
                    succ = false;
                    resultPrompt = "CREATE_FILE_FAILED_DELETE_EXISTED_FILE_FAILED";
                    LogEx.w(tag(), "deleted existed file failed: " + logFile.getAbsolutePath());
                }
            }

            if (succ)
                resultPrompt = "SUCC: " + logFile.getAbsolutePath();
        }

        // The toast is posted to the main handler because this method runs on the logging thread.
        // It is shown for success and for every failure.
        final String toastInfo = "Android " + Build.VERSION.SDK_INT + ", prepare logcat result: " + resultPrompt;
        SharelibCtx.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SharelibCtx.ctx(), toastInfo, Toast.LENGTH_LONG).show();
            }
        });

        return succ ? logFile : null;
    }

    private String tag() {
        return LogEx.tag(this);
    }
}
