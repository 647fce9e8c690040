package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Pattern;

public class StrUtil {
    /**
     * Falls back to "\n" when the property is missing.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Six colon-separated hex pairs in either case; dashes are not accepted.
     */
    private static final Pattern MAC = Pattern.compile("^([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}$");

    public static boolean isValidStr(String str) {
        return str != null && !str.isEmpty();
    }

    public static int safeParseNumber(String str, int defVal) {
        if (!isValidStr(str)) {
            return defVal;
        }
        try {
            // Surrounding spaces are trimmed; a blank string or an overflow such as 3000000000
            // gives defVal.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defVal;
        }
    }

    public static long safeParseNumber(String str, long defVal) {
        if (!isValidStr(str)) {
            return defVal;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defVal;
        }
    }

    public static boolean isIPv4Address(String str) {
        return isValidStr(str) && IPV4.matcher(str).matches();
    }

    public static boolean isValidMacAddress(String str) {
        // The all-zero address is refused even though it matches the pattern.
        return isValidStr(str) && MAC.matcher(str).matches() && !"00:00:00:00:00:00".equals(str);
    }

    public static String formatMacAddress(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mac.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // & 0xff maps a negative byte into 0..255, so -1 prints ff, not ffffffff.
            sb.append(String.format(Locale.US, "%02x", mac[i] & 0xff));
        }
        return sb.toString();
    }

    public static String hex2String(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static boolean isRegExMatchIgnoreCase(String str, String regex) {
        // The regex must match the whole string, and it is compiled again on each call.
        return str != null && Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(str).matches();
    }

    public static String readStringFromAssets(Context ctx, String assetName) {
        try (InputStream is = ctx.getAssets().open(assetName)) {
            return readAll(is);
        } catch (IOException e) {
            LogEx.w("", "read asset " + assetName + " failed: " + e);
            return null;
        }
    }

    public static String readStringFromFile(Context ctx, String path) {
        File file = new File(path);
        // A missing path or a directory gives null, the same as a read error.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream is = new FileInputStream(file)) {
            return readAll(is);
        } catch (IOException e) {
            LogEx.w("", "read file " + path + " failed: " + e);
            return null;
        }
    }

    private static String readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Stops at -1, end of stream; decoding as UTF-8 happens only after all bytes are read, so
        // a character split across reads stays whole.
        while ((n = is.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }
}
