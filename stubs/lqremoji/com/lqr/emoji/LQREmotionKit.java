// Stand-in for LQREmojiLibrary (com.lqr.emoji): LQREmotionKit, holds the app context and image loader.
package com.lqr.emoji;

import android.content.Context;

public class LQREmotionKit {
    private static Context sContext;
    private static IImageLoader sImageLoader;

    public static void init(Context context, IImageLoader imageLoader) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sImageLoader = imageLoader;
    }

    public static Context getContext() {
        return sContext;
    }

    public static IImageLoader getImageLoader() {
        return sImageLoader;
    }
}
