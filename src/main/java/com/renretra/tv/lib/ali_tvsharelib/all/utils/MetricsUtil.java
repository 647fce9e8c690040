package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.Context;

public class MetricsUtil {
    public static int dpToPixel_int(Context ctx, float dp) {
        // Rounded to nearest: 1.5 dp at density 2.0 gives 3 px, 0.3 dp at density 1.5 gives 0.
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }
}
