package com.renretra.tv.lib.ali_tvsharelib.all.linkprop;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;

/**
 * Route Info Compat.
 *
 * <p>通过反射实现的RouteInfo兼容器，支持【WIFI】和【ETHER】接口。
 *
 */
public class RouteInfoCompat {
    /** raw instance of RouteInfo object */
    private Object mRaw;

    /**
     * private constructor
     */
    private RouteInfoCompat() {
        // do nothing
    }

    /**
     * factory method
     * @param raw instance of RouteInfo object
     * @return created RouteInfoCompat object
     */
    public static RouteInfoCompat create(Object raw) {
        // A wrapper is never created without a raw object, so the getters can call mRaw directly.
        AssertEx.logic(null != raw);

        RouteInfoCompat routeInfo = new RouteInfoCompat();
        routeInfo.mRaw = raw;

        return routeInfo;
    }

    // -------------------------------------------------------

    /**
     * log tag
     * @return log tag<br>[CN]日志标识
     */
    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * get gateway
     * @return gateway inet address, null indicates failed
     */
    public InetAddress getGateway() {
        Object invokeRet;

        try {
            // Looked up on the runtime class at each call; a missing method or failed invoke
            // yields null instead of throwing.
            Method method = mRaw.getClass().getMethod("getGateway");
            invokeRet = method.invoke(mRaw);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            invokeRet = null;
            LogEx.e(tag(), e.toString());
        }

        // The cast assumes the hidden RouteInfo returns an InetAddress; any other type would throw
        // ClassCastException.
        return (InetAddress) invokeRet;
    }

    /**
     * get interface name
     * @return interface name, null indicates failed
     */
    public String getInterface() {
        Object invokeRet;

        try {
            Method method = mRaw.getClass().getMethod("getInterface");
            invokeRet = method.invoke(mRaw);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            invokeRet = null;
            LogEx.e(tag(), e.toString());
        }

        // The result may be null or empty; callers treat an empty name as matching any interface.
        return (String) invokeRet;
    }
}
