package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.lang.reflect.Array;

public class ArrUtil {
    /**
     * Copies an Object[] into an array of the given element type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] safeConvertArr(Object[] src, Class<T> clz) {
        AssertEx.logic(src != null && clz != null);
        T[] ret = (T[]) Array.newInstance(clz, src.length);
        for (int i = 0; i < src.length; i++) {
            // cast throws ClassCastException on the first element of another type; null elements
            // pass through as null.
            ret[i] = clz.cast(src[i]);
        }
        return ret;
    }
}
