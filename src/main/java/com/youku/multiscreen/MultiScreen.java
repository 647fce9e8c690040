/*
 * Java side of the multiscreen-jni library: native declarations cover discovery, device selection,
 * playback, volume, authentication and raw commands, and the static methods at the end turn
 * incoming events into logs, device list updates or ut events. The static initializer loads the
 * library and pushes a JSON config before any native method of the class can run. Many operations
 * come in a blocking form that returns an int or a value, plus an Async form that reports through
 * a callback object. For non-cloud devices, DlnaOpenPlatform.sendDopReq calls setCurrentClient
 * with the device uuid right before sendCommonCmd.
 */
package com.youku.multiscreen;

import com.alibaba.fastjson.JSONObject;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.callback.ActionCallback;
import com.youku.multiscreen.callback.CommonCmdCallback;
import com.youku.multiscreen.callback.GetCurrentPositionCallback;
import com.youku.multiscreen.callback.GetCurrentURICallback;
import com.youku.multiscreen.callback.GetMaxVolumeCallback;
import com.youku.multiscreen.callback.GetMediaDurationCallback;
import com.youku.multiscreen.callback.GetMediaInfoCallback;
import com.youku.multiscreen.callback.GetMinVolumeCallback;
import com.youku.multiscreen.callback.GetMuteCallback;
import com.youku.multiscreen.callback.GetPlaySpeedCallback;
import com.youku.multiscreen.callback.GetTransportStateCallback;
import com.youku.multiscreen.callback.GetTransportStatusCallback;
import com.youku.multiscreen.callback.GetVolumeCallback;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;

import java.util.ArrayList;
import java.util.Properties;

public class MultiScreen {
	// #############################################Property Begin#############################################
	
	public native static int setOrangeData(int version, int appId, boolean is_product);
	
	/**
	 * Receives the JSON text built in the static initializer.
	 */
	public native static int setOrangeStrData(String data);
	
	// #############################################Property End########################################################
	
    static {
            // Class initialization runs this once, before the first static call, so the library is
            // loaded and configured before any other native method is reached.
            LogEx.i("", "hit, load library");
            System.loadLibrary("multiscreen-jni");

            // Starts from the multiscreen_jni_cfgs config string; when that parse yields null, an
            // empty object is used instead.
            JSONObject json = JsonUtil.safeParseJsonObj(SupportApiBu.api().orange().multiscreen().multiscreen_jni_cfgs);
            if (null == json) {
                json = new JSONObject();
            }
            // Sets close_ssdp_discovery to the string true when SSDP discovery is disabled;
            // otherwise any value already in the config string is left as it is.
            if (!DlnaPublic.DlnaDiscoverSource.SSDP.isEnabled()) {
                json.put("close_ssdp_discovery", "true"); // will close dlna discovery for native
            }
            json.put("app_shortname", LegoApp.appShortName());
            // Must follow loadLibrary, since this call is itself native.
            setOrangeStrData(json.toJSONString());
    }
    
    public native static int init();

    public native static int release();
    
    /**
     * Selects a device by uuid; DlnaOpenPlatform calls it right before sendCommonCmd for non-cloud
     * devices.
     */
    public native static int setCurrentClient(String uuid);
    
    public native static Client getCurrentClient();

    public native static ArrayList<Client> getClients();
    
    public native static int downloadDeviceDesUrls(int num, String desUrl);
    
    public native static int setGatewayIp(String gatewayIp);
    
    public native static int setRouterMac(String routerMac);
    
    public native static int search();
    
    public native static int start(Client dev, String uri, String name, long length, long seek_position);
    
    public native static int stop();
    
    public native static int pause();
    
    public native static int play();
    
    public native static int seek(long position);
    
    public native static long getCurrentPosition();
    
    public native static void startAsync(Client dev, String uri, String name, long seek_position, long timeout, ActionCallback cb);

    public native static void stopAsync(ActionCallback cb);

    public native static void pauseAsync(ActionCallback cb);

    public native static void playAsync(ActionCallback cb);

    public native static void seekAsync(long position, ActionCallback cb);

    public native static void getCurrentPositionAsync(GetCurrentPositionCallback cb);
    
    public native static String getPlaySpeed();
    
    public native static void getPlaySpeedAsync(GetPlaySpeedCallback cb);
    
    public native static String getTransportStatus();
    
    public native static void getTransportStatusAsync(GetTransportStatusCallback cb);
    
    public native static String getTransportState();
    
    public native static void getTransportStateAsync(GetTransportStateCallback cb);

    public native static String getCurrentURI();
    
    public native static void getCurrentURIAsync(GetCurrentURICallback cb);
    
    public native static long getMediaDuration();
    
    public native static void getMediaDurationAsync(GetMediaDurationCallback cb);
    
    public native static void getMediaInfoAsync(GetMediaInfoCallback cb);

    public native static int checkDeviceOnline();
    
    public native static int setVolume(int volume);
    
    public native static void setVolumeAsync(int volume, ActionCallback callback);

    public native static int getMinVolume();

    public native static void getMinVolumeAsync(GetMinVolumeCallback cb);
    
    public native static int getMaxVolume();

    public native static void getMaxVolumeAsync(GetMaxVolumeCallback cb);
    
    public native static int getVolume();
    
    public native static void getVolumeAsync(GetVolumeCallback cb);
    
    public native static boolean isMute();

    public native static int setMute(boolean mute); 

    public native static void setMuteAsync(boolean mute, ActionCallback callback);

    public native static void getMuteAsync(GetMuteCallback cb);
    
    public native static boolean canSetVolume(int actionType);

    public native static boolean canSetMute(int actionType);
    
    public native static int logEx(String tag, String msg);
    
    public native static int getVersionCode();
    
    public native static int sendAuthentication(Client dev, String sid);
    
    public native static void sendAuthenticationAsync(Client dev, String sid, ActionCallback callback);
    
    /**
     * Sends a JSON command string and reports back through the callback; for DOP requests that
     * callback is what CommonCmdCbImp.run() returns.
     */
    public native static void sendCommonCmd(final String cmd, final CommonCmdCallback callback);
    
    public native static String getVersionName();

    /**
     * Does nothing unless need_dev_discover_ut is on; otherwise logs the discovery and commits a
     * tp_dev_discover event carrying the code, source, uuid, location and the xml text as
     * discover_extramsg.
     */
    public static void postDiscoveryMsgFromNative(int ret_code, int source, String source_udn, String location,
                                                  String xml) {
        if (!SupportApiBu.api().orange().multiscreen().need_dev_discover_ut) {
            return;
        }

        // ret_code and source are joined with no separator, so code 0 with source 2 prints as
        // code:02.
        LogEx.i("", "postDiscoveryMsgFromNative code:"
                + ret_code + source + "sourceudn:"
                + source_udn + "location"
                + location);
        Properties prop = PropUtil.get(new Properties(),
                "discover_retcode", String.valueOf(ret_code),
                "discover_source", String.valueOf(source),
                "discover_uuid", source_udn,
                "discover_url", location,
                "discover_extramsg", xml);

        SupportApiBu.api().ut().commitEvt("tp_dev_discover", prop);
    }


    /**
     * Checks in order: a blank uuid, a protocol other than 1, then event 1 adds the device and
     * event 2 removes it, while any other event is only logged. For example (1, uuid, 1) calls
     * onDevAdded and (2, uuid, 0) is rejected as an invalid protocol.
     */
    public static void postDeviceEventFromNative(int ret_code, String uuid, int ret_type) {
        if (!StrUtil.isValidStr(uuid)) {
            LogEx.w("", "null uuid");
        }
        else if (ret_type != 1) {
            LogEx.w("", "invalid protocol: " + ret_type);
        }
        else if (1 == ret_code) {
            DlnaDevs.getInst().onDevAdded(uuid);
        }
        else if (2 == ret_code) {

            DlnaDevs.getInst().onDevRemoved(uuid);
        }
        else {
            LogEx.w("", "invalid event: " + ret_code);
        }
    }
    
    public static void postStateEventFromNative(String err, Object obj){
		String tip = null;
    	
    	// Logs only when obj is a String; any other obj, including null, is ignored.
    	if (obj instanceof String){
			tip = "err code: " + err + ", msg: " + obj;
			LogEx.w("", tip);
		}
    }
    
    public static void postRouterEventFromNative(String routerInfo){
    	// The router info is only logged.
    	LogEx.i("", "postRouterEventFromNative routerInfo" + routerInfo);
    }
}
