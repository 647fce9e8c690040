/*
 * Decides whether an image load may go ahead by checking whether the Activity behind a Context is
 * finishing or destroyed; a plain Activity and a ContextWrapper whose base context is an Activity
 * are both checked.
 */
package com.welvoria.ll.git.base_logic.utils.pic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

//判断是否到了销毁界面，销毁界面就不加载图片了
public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one level of wrapping is unwrapped, so an Activity nested deeper inside
            // wrappers is not found and the request passes.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        // Any other context, including null, is treated as valid.
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        else {
            // Same as isFinishing() || isDestroyed().
            return !(!activity.isFinishing() && !activity.isDestroyed());
        }
    }
}
