/*
 * Builds and stores crash reports. collectDeviceInfo turns a Throwable into a text report:
 * key=value facts about the user, device, app, memory and storage, followed by the stack traces.
 * saveCrashInfo2File writes such text to a timestamped file under a subfolder of the app cache
 * directory. init should run at startup so the report carries a launch time; until then that field
 * is empty. crashFiles and clearCrashDir list and remove what was saved.
 */
package com.welvoria.ll.git.base_logic.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import com.welvoria.ll.git.base_logic.ext.getUser
import com.welvoria.ll.git.common.utils.AppGlobals
import com.welvoria.ll.git.common.utils.LifecycleUtils
import com.welvoria.ll.git.core.App
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale

class CrashUtils {


    companion object {
        /**
         * Resolved on first use, falling back to App.instance when AppGlobals gives null.
         */
        private val context: Application by lazy {
            AppGlobals.get() ?: App.instance
        }

        private val formatter by lazy {
            SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA)
        }

        /**
         * 应用启动时间
         */
        private var LAUNCH_TIME = ""
        private var CRASH_DIR = "crash_dir"

        fun init() {
            LAUNCH_TIME = formatter.format(Date())
        }

        /**
         * 收集设备的信息
         *
         * @param e 崩溃
         */
        fun collectDeviceInfo(e: Throwable): String {
            // Each fact is appended as one key=value line, in a fixed order, before the traces.
            val reportInfo = StringBuilder()

            reportInfo.append("user_mobile=" + getUser().mobile + "\n")
            reportInfo.append("brand=" + android.os.Build.BRAND + "\n")
            reportInfo.append("rom=" + android.os.Build.MODEL + "\n")
            reportInfo.append("os=" + android.os.Build.VERSION.RELEASE + "\n")
            reportInfo.append("sdk=" + android.os.Build.VERSION.SDK_INT + "\n")
            reportInfo.append("launch_time=$LAUNCH_TIME\n")
            reportInfo.append("crash_time=" + formatter.format(Date()) + "\n")
            reportInfo.append("forground=" + !LifecycleUtils.isBack() + "\n")
            reportInfo.append("thread=" + Thread.currentThread().name + "\n")
            reportInfo.append("cpu_arch=" + android.os.Build.CPU_ABI + "\n")

            // Flags 0 request no extra package data; if requestedPermissions is null,
            // Arrays.toString prints it as null.
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            reportInfo.append("version_code=" + packageInfo.versionCode + "\n")
            reportInfo.append("version_name=" + packageInfo.versionName + "\n")
            reportInfo.append("package_name=" + packageInfo.packageName + "\n")
            reportInfo.append(
                "requested_permission="
                + Arrays.toString(packageInfo.requestedPermissions) + "\n"
            )

            val info = ActivityManager.MemoryInfo()
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(info)
            reportInfo.append(
                "availMem=" + Formatter.formatFileSize(
                    context,
                    info.availMem
                ) + "\n"
            )
            reportInfo.append(
                "totalMem=" + Formatter.formatFileSize(
                    context,
                    info.totalMem
                ) + "\n"
            )
            // Free space is measured on the data partition, which holds internal app storage.
            val statFs = StatFs(Environment.getDataDirectory().absolutePath)
            reportInfo.append(
                "availStorage=" + Formatter.formatFileSize(
                    context,
                    statFs.availableBytes
                ) + "\n"
            )

            val writer: Writer = StringWriter()
            val printWriter = PrintWriter(writer)
            e.printStackTrace(printWriter)
            // Walks the cause chain so that each nested cause's trace is also written after the
            // top-level one.
            var cause = e.cause
            while (cause != null) {
                cause.printStackTrace(printWriter)
                cause = cause.cause
            }
            // Closing flushes the PrintWriter into the StringWriter before its text is read.
            printWriter.close()
            reportInfo.append(writer.toString())
            return reportInfo.toString()
        }

        private fun getCrashDir(): File {
            return File(context.cacheDir, CRASH_DIR)
        }

        /**
         * 保存错误信息到文件中
         *
         * @param log 错误信息
         */
        fun saveCrashInfo2File(log: String) {
            val dir = getCrashDir()
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Names have second precision, so two saves within one second target the same file,
            // and the FileOutputStream then overwrites the earlier content.
            val crashFile = File(dir, "${formatter.format(Date())}-crash.txt")
            crashFile.createNewFile()
            val fos = FileOutputStream(crashFile)
            // Only write errors are caught; exceptions from createNewFile or from opening the
            // stream reach the caller.
            try {
                fos.write(log.toByteArray())
                fos.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fos.close()
            }
        }

        fun crashFiles(): Array<File>? {
            // Returns null when the directory does not exist or cannot be listed.
            return getCrashDir().listFiles()
        }

        fun clearCrashDir(): Boolean {
            // Hands the whole crash folder to FileUtils.deleteFile and returns its result.
            return FileUtils.deleteFile(getCrashDir())
        }

    }
}
