package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncodeUtil {
    public static String encode(String str) {
        // Null gives an empty string. A space encodes as '+', not %20.
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
