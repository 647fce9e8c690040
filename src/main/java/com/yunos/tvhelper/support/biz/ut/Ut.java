/*
 * Reports usage analytics through the UT SDK: page appear and disappear, custom events and control
 * clicks, each sent to the tracker that utTracker picks. When a UtCommonProp instance exists, its
 * shared fields are added to the event properties. commitEvt also stamps a session id taken from
 * the time of the latest "tp_req" event. bucket and inBucket derive a bucket number from the hash
 * of the device utdid for sampling. The constructor registers the SDK app callbacks outside Youku
 * builds and turns on real-time debugging in dev mode; createInst must run before getInst.
 */
package com.yunos.tvhelper.support.biz.ut;

import com.ta.utdid2.device.UTUtdid;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;
import com.ut.mini.internal.UTTeamWork;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.SupportPublic;
import com.yunos.tvhelper.support.api.UtPublic;

import java.util.HashMap;
import java.util.Properties;

public class Ut implements UtPublic.IUt
{
    private static final String SDK_APP_KEY = "YOUR_UT_APP_KEY"; // 专供本 SDK 使用的 appkey

    private static Ut mInst;

    /**
     * Time in milliseconds of the latest "tp_req" event. It stays 0 until one has been committed,
     * which keeps tp_sessionid off earlier events.
     */
    private long mReqTickMillis = 0;
    /**
     * Callbacks handed to the UT SDK in non-Youku builds: UT's crash handler and its logging are
     * turned off, channel and version come from LegoApp, and requests are signed with SDK_APP_KEY.
     */
    private com.ut.mini.IUTApplication mUtSdkApp = new com.ut.mini.IUTApplication() {
        @Override
        public IUTCrashCaughtListner getUTCrashCraughtListener() {
            return null;
        }

        @Override
        public boolean isUTCrashHandlerDisable() {
            return true; // true to disable UT crash handler
        }

        @Override
        public boolean isUTLogEnable() {
            return false;
        }

        @Override
        public boolean isAliyunOsSystem() {
            return false;
        }

        @Override
        public String getUTChannel() {
            return LegoApp.ttid();
        }

        @Override
        public String getUTAppVersion() {
            return LegoApp.verName();
        }

        @Override
        public IUTRequestAuthentication getUTRequestAuthInstance() {
            return new UTSecuritySDKRequestAuthentication(SDK_APP_KEY);
        }
    };

    // ===========================================================
    // methods of IUt
    // ===========================================================

    @Override
    public String utdid() {
        return UTUtdid.instance(LegoApp.ctx()).getValue();
    }

    @Override
    public void enterPage(Object pageContext, UtPublic.UtPage page) {
        AssertEx.logic(null != pageContext);
        AssertEx.logic(null != page);
        utTracker().pageAppear(pageContext, page.name());
    }

    @Override
    public void leavePage(Object pageContext) {
        AssertEx.logic(null != pageContext);
        utTracker().pageDisAppear(pageContext);
    }

    @Override
    public void commitEvt(String evt, Properties props) {
        AssertEx.logic(StrUtil.isValidStr(evt));

        if (null == props) {
            props = new Properties();
        }

        if (UtCommonProp.haveInst()) {
            UtCommonProp.getInst().addCommonProp(props);
        }

        // Each "tp_req" starts a new session: this event and later ones carry its timestamp as
        // tp_sessionid until the next "tp_req".
        if ("tp_req".equals(evt)) {
            mReqTickMillis = System.currentTimeMillis();
        }
        if (mReqTickMillis > 0) {
            PropUtil.get(props, "tp_sessionid", String.valueOf(mReqTickMillis));
        }

        LogEx.i(tag(), "evt: " + evt + ", prop: " + PropUtil.desc(props));

        try {
            // Event names are lowercased, so "TP_REQ" and "tp_req" arrive as the same hit, and the
            // hit is tagged with UT's current page name.
            com.ut.mini.UTHitBuilders.UTCustomHitBuilder hitBuilder = new com.ut.mini.UTHitBuilders.UTCustomHitBuilder(evt.toLowerCase());
            hitBuilder.setEventPage(com.ut.mini.UTPageHitHelper.getInstance().getCurrentPageName());
            for (String key : props.stringPropertyNames()) {
                hitBuilder.setProperty(key, props.getProperty(key));
            }
            utTracker().send(hitBuilder.build());
        } catch (IllegalArgumentException e) {
            LogEx.e(tag(), "evt: " + evt + ", IllegalArgumentException: " + e.toString());
        }
    }

    @Override
    public void commitExposureEvt(String evt, Properties props) {

    }

    @Override
    public void ctrlClicked(String ctrlName, Properties props) {
        // Unlike commitEvt, clicks must be reported from the main thread, and they get no session
        // id or page name.
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic(StrUtil.isValidStr(ctrlName));

        if (null == props) {
            props = new Properties();
        }

        if (UtCommonProp.haveInst()) {
            UtCommonProp.getInst().addCommonProp(props);
        }

        LogEx.i(tag(), "ctrl: " + ctrlName + ", prop: " + PropUtil.desc(props));

        try {
            com.ut.mini.UTHitBuilders.UTHitBuilder hitBuilder = new com.ut.mini.UTHitBuilders.UTControlHitBuilder(ctrlName.toLowerCase());
            for (String key : props.stringPropertyNames()) {
                hitBuilder.setProperty(key, props.getProperty(key));
            }
            utTracker().send(hitBuilder.build());
        } catch (IllegalArgumentException e) {
            LogEx.e(tag(), "ctrl: " + ctrlName + ", IllegalArgumentException: " + e.toString());
        }
    }

    @Override
    public int bucket() {
        // Example: a hash of -123456 gives 123456 % 10000 = 3456, and the same utdid always maps
        // to the same bucket.
        return Math.abs(utdid().hashCode()) % 10000;
    }

    @Override
    public boolean inBucket(int absBucketNum) {
        // inBucket(500) is true for buckets below 500, so the threshold decides which devices are
        // included.
        return bucket() < absBucketNum;
    }

    private Ut() {
        // Youku builds use the host app's default tracker, so the SDK app instance is registered
        // only otherwise, matching utTracker.
        if (!SupportPublic.isYouku()) {
            com.ut.mini.UTAnalytics.getInstance().setAppApplicationInstance4sdk(LegoApp.ctx(), mUtSdkApp);
        }

        if (Appcfgs.getInst().isDevMode()) {
            HashMap<String, String> env = new HashMap<String, String>();
            env.put("debug_api_url", "http://records.example/online/UploadRecords.do");
            env.put("debug_key", utDebugKey());
            env.put("debug_sampling_option", "true");
            UTTeamWork.getInstance().turnOnRealTimeDebug(env);
        }
    }

    private void closeObj() {
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new Ut();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            Ut inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static Ut getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * Identifies this device for real-time debugging; for example, short name "app" with serial
     * "X1" gives "app-X1".
     */
    private String utDebugKey() {
        return LegoApp.appShortName() + "-" + android.os.Build.SERIAL;
    }

    private com.ut.mini.UTTracker utTracker() {
        return SupportPublic.isYouku() ? com.ut.mini.UTAnalytics.getInstance().getDefaultTracker() :
            com.ut.mini.UTAnalytics.getInstance().getTrackerByAppkey(SDK_APP_KEY);
    }
}
