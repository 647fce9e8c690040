/*
 * Keeps one process-wide manager that maps each network type to its Android ConnectivityManager
 * constant and network-interface name prefixes. It forwards listener registration and
 * current-network queries to _ConnMonitor, and address lookups to _ConnProp. createInst must run
 * before getInst or ConnectivityType.param, and freeInstIf frees the monitor again. The monitor
 * itself is always created on the main thread, possibly after createInst has returned.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.net.ConnectivityManager;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.connectivity._ConnMonitor;
import com.renretra.tv.lib.ali_tvsharelib.all.connectivity._ConnProp;

import java.util.HashMap;
import java.util.Locale;

/** 网络连接管理: 单例
 * */
public class ConnectivityMgr {
    /**
     * Static and not synchronized, so no lock orders createInst, freeInstIf and getInst across
     * threads.
     */
    private static ConnectivityMgr mInst;    // single instance
    /**
     * Filled once in the constructor and only read afterwards, through ConnectivityType.param.
     */
    private HashMap<ConnectivityType, ConnectivityParam> mParams = new HashMap<>();

    /** 构造函数
     */
    private ConnectivityMgr() {
        LogEx.i(tag(), "hit");

        // 初始化 connectivity item: sdk值、interface名
        initConnectivityItems();
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");
        _ConnMonitor.freeInstIf();
    }

    public static void createInst() {
        // Calling createInst twice without freeInstIf in between fails this assertion.
        AssertEx.logic(mInst == null);
        mInst = new ConnectivityMgr();
        mInst.start();
    }

    public static void freeInstIf() {
        if (mInst != null) {
            ConnectivityMgr inst = mInst;
            // The field is cleared before closeObj runs, so haveInst already reports false while
            // the monitor is being freed.
            mInst = null;
            inst.closeObj();
        }
    }

    public static ConnectivityMgr getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    /**
     * TYPE_PPPOE is read at run time by reflection on the ConnectivityManager's class rather than
     * compiled in. When the field is missing or not accessible, the PPPOE entry keeps -1 as its
     * SDK value.
     */
    private int getPppoeSdkVal() {
        int val = -1;
        try {
            val = ReflectUtil.getInt(SharelibCtx.connMgr(), SharelibCtx.connMgr().getClass(), "TYPE_PPPOE");
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LogEx.w(tag(), "get TYPE_PPPOE failed");
        }

        LogEx.i(tag(), "pppoe sdk value is: " + val);
        return val;
    }

    public static boolean haveInst() {return mInst != null;
    }

    /** 初始化 connectivity item: sdk值、interface名.
     * */
    private void initConnectivityItems() {
        // ethernet
        mParams.put(ConnectivityType.ETHERNET, new ConnectivityParam(ConnectivityManager.TYPE_ETHERNET
                , "eth"
        ));

        // wifi
        mParams.put(ConnectivityType.WIFI, new ConnectivityParam(ConnectivityManager.TYPE_WIFI
                , "wlan"
        ));

        // mobile
        mParams.put(ConnectivityType.MOBILE, new ConnectivityParam(ConnectivityManager.TYPE_MOBILE
                , "rmnet"
                , "ccmni"));

        // pppoe
        mParams.put(ConnectivityType.PPPOE, new ConnectivityParam(getPppoeSdkVal()
                , "ppp"
        ));
    }

    /**
     * Off the main thread, the monitor is created only once the posted runnable runs. Until then,
     * the listener and query methods that reach _ConnMonitor.getInst() depend on that post having
     * run.
     */
    private void start() {
        Runnable starter = new Runnable() {
            @Override
            public void run() {
                AssertEx.logic(ThreadUtil.isMainThread());

                LogEx.i(tag(), "start conn monitor");
               _ConnMonitor.createInst();
            }
        };
        if (ThreadUtil.isMainThread()) {
            starter.run();
        } else {
            SharelibCtx.mainHandler().post(starter);    // 注: 在 main thread 执行
        }
    }

    private String tag() {return LogEx.tag("ConnectivityMgr", this);
    }

    // ================ API: 外部方法 =========================

    public interface IConnectivityListener {
        void onConnectivityChanged(ConnectivityType activeType);
    }

    // -------------- context data: begin -----------------

    public enum ConnectivityType {
        /**
         * NONE has no entry in mParams, and param rejects it.
         */
        NONE, ETHERNET, WIFI, MOBILE, PPPOE;

        public ConnectivityParam param(){
            AssertEx.logic(this != NONE);
            // Reaches the singleton through getInst, so calling param before createInst or after
            // freeInstIf fails the assertion there.
            ConnectivityParam param = getInst().mParams.get(this);
            AssertEx.logic("invalid type: " + this, param != null);
            return param;
        }
    }
    public static class ConnectivityParam {
        public final int mSdkVal;
        private final String[] mNiNamePrefixes;
        public ConnectivityParam(int sdkVal, String... niNamePrefixes) {
            mSdkVal = sdkVal;
            mNiNamePrefixes = niNamePrefixes;
        }

        /**
         * The name is lower-cased with Locale.US and compared against each prefix. For example,
         * "WLAN0" becomes "wlan0" and matches WIFI's "wlan", while for MOBILE either "rmnet" or
         * "ccmni" is enough. A name that StrUtil.isValidStr rejects never matches.
         */
        public boolean isNetworkInterfaceNameMatch(String name) {
            boolean isMatch = false;
            if (StrUtil.isValidStr(name)) {
                for (String niNamePrefix : mNiNamePrefixes) {
                    if (name.toLowerCase(Locale.US).startsWith(niNamePrefix)) {
                        isMatch = true;
                        break;
                    }
                }
            }
            return isMatch;
        }

        @Override
        public String toString() {
            // Each prefix is followed by a space, so MOBILE prints as "[sdk val: 0, interface
            // name: rmnet ccmni ]".
            String prefixes = "";
            for (String prefix : mNiNamePrefixes) {
                prefixes += prefix + " ";
            }

            return "[sdk val: " + mSdkVal + ", interface name: " + prefixes + "]";
        }
    }
    // -------------- context data: end -----------------

    public void registerConnectivityListener(IConnectivityListener listener) {
        _ConnMonitor.getInst().registerListener(listener);
    }

    public void unregisterConnectivityListenerIf(IConnectivityListener listener) {
        _ConnMonitor.getInst().unregisterListenerIf(listener);
    }

    public ConnectivityType getCurrentConnectivity() {
        return _ConnMonitor.getInst().getCurrentConnectivity();
    }

    public String getGatewayIp(ConnectivityType type) {
        return _ConnProp.getGatewayIp(type);
    }

    /**
     * With no active network, these *OfCurrentConnectivity methods return an empty string instead
     * of querying _ConnProp with NONE.
     */
    public String getGatewayIpOfCurrentConnectivity() {
        ConnectivityType type = getCurrentConnectivity();
        return  type != ConnectivityType.NONE ? getGatewayIp(type) : "";
    }

    public String getIPAddress(ConnectivityType type) {
        return _ConnProp.getIPAddress(type);
    }

    public String getIPAddressOfCurrentConnectivity() {
        ConnectivityType type = getCurrentConnectivity();
        return  type != ConnectivityType.NONE ? getIPAddress(type) : "";
    }

    public String getMacAddress(ConnectivityType type) {
        return _ConnProp.getMacAddress(type);
    }

    public String getMacAddressOfCurrentConnectivity() {
        ConnectivityType type = getCurrentConnectivity();
        return  type != ConnectivityType.NONE ? getMacAddress(type) : "";
    }
    
    /**
     * True for any active type, including PPPOE even when its SDK value is -1.
     */
    public boolean haveConnectivty() {return getCurrentConnectivity() != ConnectivityType.NONE;
    }
}
