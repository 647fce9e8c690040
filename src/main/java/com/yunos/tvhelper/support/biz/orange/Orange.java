/*
 * Keeps one process-wide Orange instance that watches remote config updates for every
 * OrangeNamespace and serves typed config objects from OrangeCache. When the "orange" module is
 * available, the constructor registers a listener with OrangeConfig. Each callback is re-sent as a
 * message through MyHandler, so the update runs on the handler's thread. There
 * OConfigListenerMainThread copies the namespace's current configs into Properties and passes them
 * to OrangeCache.update. createInst must run before getInst or cfg, and it also creates the
 * OrangeCache instance, which freeInstIf releases after dropping queued messages and
 * unregistering.
 */
package com.yunos.tvhelper.support.biz.orange;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.OrangePublic.IOCfg;
import com.yunos.tvhelper.support.api.OrangePublic.IOrange;
import com.yunos.tvhelper.support.api.OrangePublic.OrangeNamespace;
import com.yunos.tvhelper.support.api.ocfg.AppOCfg_multiscreen;

import java.util.Map;
import java.util.Properties;

public class Orange implements IOrange {

    private static Orange mInst;
    /**
     * Created along with the instance, so with Android's no-argument Handler constructor its
     * messages are handled on the looper of the thread that runs createInst.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Set only when the orange module is available, and otherwise left null.
     */
    private OConfigListener mOConfigListener_mainThread;

    public static class MyHandler extends Handler {

        private Orange mThis;

        public MyHandler(Orange orange) {
            AssertEx.logic(orange != null);
            mThis = orange;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // threadSwitchCall puts the MethodType ordinal in msg.what and the varargs array in
            // msg.obj, so the reads here must match that layout.
            final MethodType msgType = MethodType.values()[msg.what];
            final Object[] args = (Object[]) msg.obj;

            LogEx.i("", "message: " + msgType);

            if (MethodType.OCONFIG_LISTENER == msgType) {
                // freeInstIf clears the static instance before teardown, so a message still in the
                // queue at that point is dropped here instead of updating a freed cache.
                if (Orange.haveInst()) {
                    mThis.mOConfigListener_mainThread.onConfigUpdate((String) args[0], (Map) args[1]);
                }
                return;
            }
        }

        /**
         * Removes queued messages of every MethodType; closeObj calls it so that no update is
         * delivered after teardown.
         */
        public void reset() {
            for (MethodType mt : MethodType.values()) {
                removeMessages(mt.ordinal());
            }
        }

        /**
         * The order of args matters: handleMessage reads the namespace from args[0] and the map
         * from args[1].
         */
        public void threadSwitchCall(MethodType msgType, Object... args) {
            final Message msg = obtainMessage(msgType.ordinal(), args);
            sendMessage(msg);
        }

        public enum MethodType {
            OCONFIG_LISTENER,
        }

    }

    public class OConfigListenerMainThread implements OConfigListener {

        private OConfigListenerMainThread() {
        }

        @Override
        public void onConfigUpdate(String nsName, final Map<String, String> args) {
            LogEx.i(tag(), "namespace: " + nsName + ", args: " + JSON.toJSONString(args));

            for (OrangeNamespace ns : OrangeNamespace.values()) {
                if (!ns.mNamespace.equals(nsName)) {
                    continue;
                }

                if (OrangeConfig.getInstance().getConfigs(ns.mNamespace) != null) {
                    final Properties props = new Properties();
                    props.putAll(OrangeConfig.getInstance().getConfigs(ns.mNamespace));
                    OrangeCache.getInst().update(ns, props);
                }

                break;
            }
        }

    }

    private Orange() {
        LogEx.i(tag(), "hit");
        OrangeCache.createInst();

        // If the module is unavailable, no listener is registered, and cfg only returns persisted
        // or default values.
        if (LegoApp.mstat("orange").mAvailable) {
            mOConfigListener_mainThread = new OConfigListenerMainThread();

            OrangeConfig.getInstance().registerListener(OrangeNamespace.namespaces(),
                    new OConfigListener() {
                        @Override
                        public void onConfigUpdate(String namespace, Map<String, String> args) {
                            LogEx.i(tag(), "hit, namespace: " + namespace);
                            mHandler.threadSwitchCall(MyHandler.MethodType.OCONFIG_LISTENER, namespace, args);
                        }
                    }, false);
        }
    }

    /**
     * Order of teardown: drop pending messages, unregister from OrangeConfig, then free the cache
     * that those messages would have written to.
     */
    private void closeObj() {
        LogEx.i(tag(), "hit");
        mHandler.reset();

        if (LegoApp.mstat("orange").mAvailable) {
            OrangeConfig.getInstance().unregisterListener(OrangeNamespace.namespaces());
        }

        OrangeCache.freeInstIf();
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new Orange();
    }

    /**
     * The static field is cleared before closeObj, so haveInst already returns false during
     * teardown.
     */
    public static void freeInstIf() {
        if (mInst != null) {
            final Orange self = mInst;
            mInst = null;
            self.closeObj();
        }
    }

    public static Orange getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    private String tag() {
        return LogEx.tag(this);
    }

    @Override
    public <T extends IOCfg> T cfg(OrangeNamespace namespace, Class<T> cls) {
        AssertEx.logic(namespace != null);
        AssertEx.logic(cls != null);

        if (LegoApp.mstat("orange").mAvailable) {
            OrangeConfig.getInstance().getConfigs(namespace.mNamespace);
        }

        return OrangeCache.getInst().getAs(namespace, cls);
    }

    @Override
    public String getCfgDebugStr(OrangeNamespace namespace) {
        try {
            final IOCfg cfg = cfg(namespace, Class.forName(namespace.mCls).asSubclass(IOCfg.class));
            return namespace + " : " + cfg.toString();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public AppOCfg_multiscreen multiscreen() {
        return cfg(OrangeNamespace.MULTISCREEN, AppOCfg_multiscreen.class);
    }

}
