package cn.jalsavel.kssdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * UI helpers of the chat screens: image options, picture scaling, system lines, contact numbers
 * found in a message, clipboard and screen starts.
 */
public class KSUIUtil {

    /** Image options: cached, with the placeholder while loading and on failure. */
    public static DisplayImageOptions getDisplayImageOptions(int placeholderRes) {
        return getDisplayImageOptions(placeholderRes, null);
    }

    /** As getDisplayImageOptions, the picture first passed through processor (e.g. scaled down). */
    public static DisplayImageOptions getDisplayImageOptions(int placeholderRes, BitmapProcessor processor) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops transparency.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        // With no processor, the picture is used as decoded.
        if (processor != null) {
            builder.preProcessor(processor);
        }
        return builder.build();
    }

    /** Image options for round avatars. */
    public static DisplayImageOptions getDisplayImageOptionsByCircular(int placeholderRes) {
        // No bitmapConfig is set here, so the library default applies to avatars.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /** The picture at path, decoded at a sample size that keeps it near reqWidth x reqHeight. */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both halved sides still reach the request. For 4000x3000 with a
        // request of 1000x750 the sample is 4, giving 1000x750. An unreadable file keeps sample 1.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The rotation (0, 90, 180, 270) the camera wrote into the picture's EXIF data. */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag reads as normal, which gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // An unreadable file or EXIF block also counts as unrotated.
            return 0;
        }
    }

    /**
     * Returns the same bitmap for null or 0 degrees, and otherwise a new filtered copy rotated
     * clockwise.
     */
    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        if (bitmap == null || degree == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Group 1 is the key and group 2 the optional value after §. "┣a§b┫" gives a and b, and "┣a┫"
     * gives a with no value.
     */
    private static final Pattern SYSTEM_TAG = Pattern.compile("┣([^§┫]*)(?:§([^┫]*))?┫");

    /**
     * A system line with its tags (┣key§value┫) turned into words: the evaluation tag names the
     * score given; any other tag shows its value.
     */
    public static String getSystemContent(String content) {
        if (content == null) return "";
        Matcher m = SYSTEM_TAG.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String key = m.group(1);
            // A tag without § has no value and becomes empty text.
            String value = m.group(2) == null ? "" : m.group(2);
            String text;
            if ("sdk_content_valuate_success".equals(key)) {
                text = "您已评价：" + value;
            } else if ("sdk_content_valuate".equals(key)) {
                text = "对话已结束，请评价本次服务";
            } else {
                text = value;
            }
            // quoteReplacement stops a $ or \ in the text from being read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(text));
        }
        // Text outside the tags is kept unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    /** "rgba(12,34,56,1)" or "12,34,56,1" as its parts. */
    public static String[] getRgbaByString(String rgba) {
        if (rgba == null) return new String[0];
        // Keeps only digits, dots and commas, so "rgba(12, 34, 56, 0.5)" gives 12, 34, 56, 0.5.
        String s = rgba.replaceAll("[^0-9.,]", "");
        // Empty input gives an empty array rather than one empty part.
        return s.isEmpty() ? new String[0] : s.split(",");
    }

    /**
     * Returns the first 11-digit mobile starting 13 to 19, the first 0-prefixed landline, or the
     * first 400 number, whichever matches first. The match must not sit inside a longer run of
     * digits. Returns "" when there is none.
     */
    public static String getPhone(String content) {
        return find(content, "(?<!\\d)(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|400-?\\d{3}-?\\d{4})(?!\\d)", 1);
    }

    /**
     * Matches 5 to 12 digits with no leading 0 after "QQ" in any case, with an optional colon or
     * spaces.
     */
    public static String getQQ(String content) {
        return find(content, "(?i)QQ[:：\\s]*([1-9]\\d{4,11})", 1);
    }

    /**
     * Matches the id after 微信, wx or wechat, optionally followed by 号. The id is a letter and then
     * 5 to 19 letters, digits, - or _, or else a mobile number.
     */
    public static String getWX(String content) {
        return find(content, "(?i)(?:微信|wx|wechat)(?:号)?[:：\\s]*([a-zA-Z][-_a-zA-Z0-9]{5,19}|1[3-9]\\d{9})", 1);
    }

    /**
     * Compiles the pattern on every call; null content or no match gives "".
     */
    private static String find(String content, String regex, int group) {
        if (content == null) return "";
        Matcher m = Pattern.compile(regex).matcher(content);
        return m.find() ? m.group(group) : "";
    }

    public static void copyToClipboard(Context context, String text, String label) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
            // The toast shows only when the clipboard service exists.
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    /** Starts cls with data as the "data" extra. */
    public static void openActivity(Context context, Map<String, Object> data, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (data != null) {
            // An extra must be Serializable, so any other Map is copied into a HashMap. Its values
            // must still be serializable.
            intent.putExtra("data", data instanceof Serializable ? (Serializable) data : new HashMap<>(data));
        }
        context.startActivity(intent);
    }
}
