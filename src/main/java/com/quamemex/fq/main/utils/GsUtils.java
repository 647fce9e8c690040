/*
 * A lazily created singleton shares one Gson instance for converting JSON to lists or beans and
 * back. The Gson is created inside getInstance, so callers must obtain the object through it.
 */
package com.quamemex.fq.main.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quamemex.fq.main.bean.ItemNoteBean;
import com.quamemex.fq.main.listener.AppPayListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsUtils {

    private GsUtils() {
    }

    private static GsUtils mInstance;
    private static Gson gson;

    public static GsUtils getInstance() {
        if (mInstance == null) {
            synchronized (AppPayListener.class) {
                if (mInstance == null) {
                    mInstance = new GsUtils();
                    gson = new Gson();
                }
            }
        }
        return mInstance;
    }

    public <T> List<T> StringToClass(String json, Class<T> classe) {
        // Builds List<T> at runtime, because a type parameter is erased and cannot be used in a
        // TypeToken subclass.
        Type type = TypeToken.getParameterized(List.class, classe).getType();
        return gson.fromJson(json, type);
    }

    /**
     * Unlike the generic overload, parsing errors are swallowed here and an empty list is
     * returned.
     */
    public List<ItemNoteBean> StringToClass(String json) {
        try {
            Type type = new TypeToken<List<ItemNoteBean>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }

    public String beanToJson(Object list) {
        return gson.toJson(list);
    }

    public <T> T jsonToBean(String json, Class<T> cls) {

        return gson.fromJson(json, cls);
    }
}
