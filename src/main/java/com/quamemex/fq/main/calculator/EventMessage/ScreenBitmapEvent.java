package com.quamemex.fq.main.calculator.EventMessage;

import android.graphics.Bitmap;

/**
 * 浮窗模式下计算器退到后台时的截图
 */
public class ScreenBitmapEvent {
    private final Bitmap bitmap;

    public ScreenBitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
