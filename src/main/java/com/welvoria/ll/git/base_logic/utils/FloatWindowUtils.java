/*
 * Process-wide registry of OnFloatWindowListener callbacks: add and remove change one shared list,
 * and getOnFloatWindowListener returns that same live list so the code that shows or hides a float
 * window can call floatWindow on each entry.
 */
package com.welvoria.ll.git.base_logic.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮窗处理工具
 **/
public class FloatWindowUtils {
    private static FloatWindowUtils mInstance;
    private List<OnFloatWindowListener> onFloatWindowListeners = new ArrayList<>();

    private FloatWindowUtils() {
    }

    public static FloatWindowUtils getInstance() {
        if (mInstance == null) {
            synchronized (FloatWindowUtils.class) {
                if (mInstance == null) {
                    mInstance = new FloatWindowUtils();
                }
            }
        }
        return mInstance;
    }

    public List<OnFloatWindowListener> getOnFloatWindowListener() {
        return onFloatWindowListeners;
    }

    public void addOnFloatWindowListener(OnFloatWindowListener onFloatWindowListener) {
        // No duplicate check: a listener added twice is called twice per event until removed
        // twice.
        onFloatWindowListeners.add(onFloatWindowListener);
    }

    public void removeOnFloatWindowListener(OnFloatWindowListener onFloatWindowListener) {
        // A null or unregistered listener is ignored; List.remove drops only the first occurrence.
        if (onFloatWindowListeners != null && onFloatWindowListener != null && onFloatWindowListeners.contains(onFloatWindowListener)) {
            onFloatWindowListeners.remove(onFloatWindowListener);
        }
    }

    public interface OnFloatWindowListener{
        void floatWindow(boolean isShow,String entity);
    }
}
