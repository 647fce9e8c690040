/*
 * Renders a string as a square QR code bitmap 520 pixels wide, using ZXing-based CodeUtils.
 */
package com.quamemex.fq.main.share;

import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;

public class CodeUtil {

    /**
     * 生成二维码
     */
    public static Bitmap createQRImage(String url) {
        return CodeUtils.createQRCode(url, 520);
    }
}
