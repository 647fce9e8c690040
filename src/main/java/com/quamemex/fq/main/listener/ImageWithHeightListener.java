package com.quamemex.fq.main.listener;

import android.graphics.Bitmap;

/**
 * Callback that receives a bitmap together with two int size values.
 */
public interface ImageWithHeightListener {
    public void onWithHeight(int w, int h, Bitmap bitmap);
}
