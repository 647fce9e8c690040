package cn.jalsavel.kssdk;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * An intent that opens a downloaded file with an app of the system, through the app's file provider.
 */
public class OpenFileUtil {
    /** The view intent for the file at path, or null when there is no such file. */
    public static Intent openFile(Context context, String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.exists()) return null;
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), type == null ? "*/*" : type);
        return intent;
    }
}
