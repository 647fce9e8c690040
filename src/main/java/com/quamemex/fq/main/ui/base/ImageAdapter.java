package com.quamemex.fq.main.ui.base;

import android.widget.ImageView;

import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;

public class ImageAdapter {

    public static void loadImage(ImageView iv, String url) {
        GlideUtils.loadImageCrop(iv.getContext(),url,iv);
    }

    /**
     * Falls back to the local resource only when url is null or empty; otherwise the remote image
     * is loaded cropped and resourceId is ignored.
     */
    public static void loadImage(ImageView iv, String url, int resourceId) {
        if (!StringUtil.isEmpty(url)) {
            GlideUtils.loadImageCrop(iv.getContext(), url, iv);
        } else {
            GlideUtils.loadLocal(iv.getContext(), resourceId, iv);
        }
    }
}
