/*
 * Reads the link properties of a connection through reflection on the ConnectivityManager and
 * derives an IPv4 gateway from their routes. create looks up the raw LinkProperties object and
 * wraps it together with the connectivity type. getRoutes wraps each raw route in a
 * RouteInfoCompat. getGateway scans those routes, using the stored type to skip routes that belong
 * to other interfaces. A null from create or getGateway, or an empty route list, signals that the
 * lookup failed.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.linkprop;

import android.net.Network;
import android.os.Build;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Link Properties Compat.
 *
 * <p>通过反射实现的LinkProperties兼容器，支持【WIFI】和【ETHER】接口。
 *
 */
public class LinkPropertiesCompat {
    /** connectivity type */
    private ConnectivityMgr.ConnectivityType mConnType;

    /** raw instance of LinkProperties object */
    private Object mRawLinkProperties;

    /**
     * private constructor
     */
    private LinkPropertiesCompat() {
        // do nothing
    }

    /**
     * factory method
     * @param connType connectivity type
     * @return created LinkPropertiesCompat object, null indicates failed
     */
    public static LinkPropertiesCompat create(ConnectivityMgr.ConnectivityType connType) {
        // Precondition: connType must be non-null and not NONE, otherwise this assertion fails.
        AssertEx.logic((null != connType) && (ConnectivityMgr.ConnectivityType.NONE != connType));
        LogEx.i("", "type: " + connType);

        LinkPropertiesCompat linkProp = null;

        try {
            Method method;
            Object invokeRet;

            // On SDK 29 and later the lookup uses the active Network, so connType only filters
            // routes later; older versions query by the integer type in connType.param().mSdkVal.
            if (Build.VERSION.SDK_INT >= 29) {
                method = SharelibCtx.connMgr().getClass().getMethod("getLinkProperties", Network.class);
                invokeRet = method.invoke(SharelibCtx.connMgr(), SharelibCtx.connMgr().getActiveNetwork());
            } else {
                method = SharelibCtx.connMgr().getClass().getMethod("getLinkProperties", int.class);
                invokeRet = method.invoke(SharelibCtx.connMgr(), connType.param().mSdkVal);
            }

            // A null result, for example when there is no active network, leaves linkProp null, so
            // create returns null.
            if (null == invokeRet) {
                LogEx.e("", "invoke getLinkProperties failed");
            } else {
                LogEx.i("", "invoke getLinkProperties succ: " + invokeRet.getClass().getName());

                linkProp = new LinkPropertiesCompat();
                linkProp.mConnType = connType;
                linkProp.mRawLinkProperties = invokeRet;
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | NoSuchMethodError e) {
            LogEx.e("", e.toString());
        }

        return linkProp;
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
        InetAddress gateway = null;
        boolean isFound = false;

        // find gateway
        List<RouteInfoCompat> routeInfoList = getRoutes();
        // A route whose interface name passes StrUtil.isValidStr but does not match this
        // connection type's interface is skipped; a route without a usable name is still
        // considered.
        for (RouteInfoCompat routeInfo : routeInfoList) {
            if (StrUtil.isValidStr(routeInfo.getInterface())
                    && !mConnType.param().isNetworkInterfaceNameMatch(routeInfo.getInterface())) {
                continue;
            }

            gateway = routeInfo.getGateway();
            if ((null == gateway)
                    || gateway.isAnyLocalAddress()      /* "0.0.0.0" */
                    || gateway.isLinkLocalAddress()     /* "169.254.x.x" */
                    || gateway.isLoopbackAddress()      /* "127.x.x.x" */
                    || gateway.isMulticastAddress()     /* "224.x.x.x" */
                    || !StrUtil.isIPv4Address(gateway.getHostAddress())
                    ) {
                continue;
            }

            isFound = true;
            break;
        }

        // isFound is needed because gateway may still hold the last rejected candidate when the
        // loop ends.
        return isFound ? gateway : null;
    }

    /**
     * get routes
     * @return routes
     */
    public List<RouteInfoCompat> getRoutes() {
        List<RouteInfoCompat> routeList = new ArrayList<>();

        try {
            Method method = mRawLinkProperties.getClass().getMethod("getRoutes");
            Object invokeRet = method.invoke(mRawLinkProperties);

            Object[] rawRouteArray;
            // List is checked before Collection; a result that is neither leaves the array null,
            // and the failure is logged.
            if (invokeRet instanceof List) {
                rawRouteArray = ((List) invokeRet).toArray();
            } else if (invokeRet instanceof Collection) {
                rawRouteArray = ((Collection) invokeRet).toArray();
            } else {
                rawRouteArray = null;
            }

            if (null == rawRouteArray) {
                LogEx.e(tag(), "invoke getRoutes failed");
            } else {
                // Each entry is wrapped in turn, and RouteInfoCompat.create asserts that it is
                // non-null.
                for (Object rawRoute : rawRouteArray) {
                    RouteInfoCompat routeCompat = RouteInfoCompat.create(rawRoute);
                    routeList.add(routeCompat);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LogEx.e(tag(), e.toString());
        }

        // On failure the list is empty, never null, so getGateway's loop simply finds nothing.
        return routeList;
    }
}
