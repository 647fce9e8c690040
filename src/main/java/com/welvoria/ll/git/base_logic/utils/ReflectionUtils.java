/*
 * Instance helpers that look up a declared method or field by name on an object's class and then
 * each superclass, stopping before Object, and use it to invoke a method or to read or write a
 * field after setAccessible(true), so private members are reachable. Lookups return the most
 * derived match; misses and failures print stack traces and end in null instead of throwing.
 */
package com.welvoria.ll.git.base_logic.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

    /**
     * 循环向上转型,获取对象的DeclaredMethod
     *
     * @param object         : 子类对象
     * @param methodName     : 父类中的方法名
     * @param parameterTypes : 父类中的方法参数类型
     * @return 父类中的方法对象
     */
    public Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {

        Method method = null;

        // Each class lacking the method throws NoSuchMethodException, printed before moving up;
        // parameter types must match the declaration exactly, so passing a subtype's class does
        // not find the method.
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    /**
     * 方法反射  调用私有方法
     *
     * @param object         : 子类对象
     * @param methodName     : 父类中的方法名
     * @param parameterTypes : 父类中的方法参数类型
     * @param parameters     : 父类中的方法参数对象
     */
    public Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes,

                               Object[] parameters) {

        Method method;

        // Returns null when no method is found, when invocation fails, or when the method returns
        // null or is void.
        method = getDeclaredMethod(object, methodName, parameterTypes);

        if (method != null)
            method.setAccessible(true);

        try {
            if (null != method)

                return method.invoke(object, parameters);

        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            // An exception thrown inside the invoked method arrives wrapped in
            // InvocationTargetException and is only printed here.
            e.printStackTrace();
        }

        return null;

    }

    /**
     * 循环向上转型,获取对象的DeclaredField
     *
     * @param object    : 子类对象
     * @param fieldName : 父类中的属性名
     * @return 父类中的属性对象
     */
    public Field getDeclaredField(Object object, String fieldName) {

        Field field = null;

        // Same upward search as getDeclaredMethod; a field hidden in a subclass wins over the
        // superclass one.
        for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * 修改属性
     */
    public void setFieldValue(Object object, String fieldName, Object value) {

        Field field;

        field = getDeclaredField(object, fieldName);

        if (field != null)
            field.setAccessible(true);

        try {
            // A missing field leaves the object unchanged; a value of the wrong type makes set
            // throw IllegalArgumentException, which is caught and printed.
            if (null != field)
                field.set(object, value);

        } catch (IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取属性
     */
    public Object getFieldValue(Object object, String fieldName) {

        Field field;

        field = getDeclaredField(object, fieldName);

        if (field != null)
            field.setAccessible(true);

        try {
            // Primitive fields come back boxed, e.g. an int field as an Integer.
            if (null != field)
                return field.get(object);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

}
