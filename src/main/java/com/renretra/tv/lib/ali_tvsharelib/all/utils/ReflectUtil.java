/*
 * Reads and writes fields by name through reflection, private ones included, and tests whether a
 * class can be loaded by name. Each accessor resolves the field on the given class through
 * getField() and applies it to obj.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.lang.reflect.Field;

public class ReflectUtil {
    private static Field getField(Class<?> cls, String name) throws NoSuchFieldException {
        AssertEx.logic(cls != null);
        AssertEx.logic(StrUtil.isValidStr(name));

        // getDeclaredField finds only fields declared by cls itself, not inherited ones, so cls
        // must be the declaring class. Access is forced so that private fields work.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);

        return field;
    }

    public static int getInt(Object obj, Class<?> cls, String name)
            throws IllegalAccessException, NoSuchFieldException {
        // For a static field, obj is ignored and may be null. The field must be an int or a type
        // that widens to int.
        return getField(cls, name).getInt(obj);
    }

    public static Object getObj(Object obj, Class<?> cls, String name)
            throws IllegalAccessException, NoSuchFieldException {
        return getField(cls, name).get(obj);
    }

    public static String getString(Object obj, Class<?> cls, String name)
            throws IllegalAccessException, NoSuchFieldException {
        return (String) getField(cls, name).get(obj);
    }

    public static boolean haveCls(String cls) {
        AssertEx.logic(StrUtil.isValidStr(cls));

        Class<?> clsObj = null;
        try {
            // Class.forName also initializes the class. Only ClassNotFoundException maps to false;
            // other errors propagate.
            clsObj = Class.forName(cls);
        } catch (ClassNotFoundException e) {
        }

        return clsObj != null;
    }

    public static void setInt(Object obj, Class<?> cls, String name, int value)
            throws IllegalAccessException, NoSuchFieldException {
        getField(cls, name).setInt(obj, value);
    }

    public static void setObj(Object obj, Class<?> cls, String name, Object value)
            throws IllegalAccessException, NoSuchFieldException {
        getField(cls, name).set(obj, value);
    }

    public static void setString(Object obj, Class<?> cls, String name, String value)
            throws IllegalAccessException, NoSuchFieldException {
        getField(cls, name).set(obj, value);
    }
}
