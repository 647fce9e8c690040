package com.renretra.tv.lib.ali_tvsharelib.all.dataobj;

import java.util.List;

public class DataObjUtil {
    /**
     * A null list, or any null or invalid element, gives false; an empty list gives true.
     */
    public static <T extends IDataObj> boolean isAllDataObjValid(List<T> objs) {
        if (objs == null) {
            return false;
        }
        for (T one : objs) {
            if (one == null || !one.checkValid()) {
                return false;
            }
        }
        return true;
    }
}
