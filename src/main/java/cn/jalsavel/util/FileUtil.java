package cn.jalsavel.util;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its files (all under the app's own files and cache dirs).
 */
public class FileUtil {
    /** The folder name of the pictures the SDK writes for upload (left out of the album). */
    public static final String UPLOADPATH = "ksUpload";

    /** Downloaded files. */
    public static String getFilePath(Context context) {
        // Uses the internal files dir when getExternalFilesDir returns null.
        return dir(new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "ksFile"));
    }

    /** Downloaded pictures; ends with "/". */
    public static String getCachePath(Context context) {
        // The trailing "/" lets callers append a file name directly.
        return dir(new File(context.getCacheDir(), "ksImage")) + "/";
    }

    /** Downloaded voice and video; ends with "/". */
    public static String getVideoPath(Context context) {
        return dir(new File(context.getCacheDir(), "ksVoice")) + "/";
    }

    /** Pictures taken or scaled for upload; ends with "/". */
    public static String getUploadPath(Context context) {
        return dir(new File(context.getCacheDir(), UPLOADPATH)) + "/";
    }

    /**
     * The path is returned whether or not mkdirs succeeds.
     */
    private static String dir(File f) {
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getPath();
    }
}
