/*
 * Singleton for finding DLNA devices and choosing one as the projection target. init starts the
 * multiscreen SDK once with a third-party config and returns the instance held by MInstanceHolder.
 * getDevicesList turns the SDK's current devices into package beans and remembers which native
 * Client each bean came from. selectDevice looks the bean up again and passes its Client to
 * Projection.setClient by reflection, so a device must come from the latest getDevicesList call.
 * SDK device events reach the registered listener only for search start and search stop; additions
 * and removals are just logged.
 */
package com.aliyun.player.aliplayerscreenprojection;

import android.content.Context;

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectDev;
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectErrorEnum;
import com.aliyun.player.aliplayerscreenprojection.listener.AliPlayerScreenProjectDevListener;
import com.aliyun.player.aliplayerscreenprojection.listener.AliPlayerScreenProjectErrorListener;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaDevsListenerEx;
import com.yunos.youku.multiscreen.InitConfig;
import com.yunos.youku.multiscreen.YkMultiscreenEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多屏交互设备相关
 */
@SuppressWarnings("unused")
public class Device {
    /**
     * Set by every selectDevice call that gets past the null check, including to null when the
     * bean is not found.
     */
    protected Client mCurrentSelectedDevice;
    /**
     * Cleared and refilled on each getDevicesList call, so a bean taken from an earlier list may
     * no longer map to a Client.
     */
    private final Map<AliPlayerScreenProjectDev, Client> mDlnaDevicesMap = new HashMap<>();
    private AliPlayerScreenProjectDevListener mListener;
    private AliPlayerScreenProjectErrorListener mErrorListener;

    /**
     * 获取 DLNA 设备的 Listener
     */
    private final IDlnaDevsListenerEx mDlnaDevListener = new IDlnaDevsListenerEx() {
        @Override
        public void onDevAdded(Client client) {
            // Device additions, removals and changes are not forwarded; the caller sees them only
            // by calling getDevicesList again.
            AliPlayerScreenProjectionHelper.i("onDevAdd");
        }

        @Override
        public void onDevRemoved(Client client) {
            AliPlayerScreenProjectionHelper.i("onDevRemoved");
        }

        @Override
        public void onDevSearchStart() {
            if (mListener != null) {
                mListener.onDevSearchStart();
            }
            AliPlayerScreenProjectionHelper.i("onDevSearchStart");
        }

        @Override
        public void onDevsChanged() {
            AliPlayerScreenProjectionHelper.i("onDevsChanged");
        }

        // The SDK's simulated search stop is what the package listener receives as
        // onDevSearchStop.
        @Override
        public void onSimulatedDevSearchStop() {
            if (mListener != null) {
                mListener.onDevSearchStop();
            }
            AliPlayerScreenProjectionHelper.i("onSimulatedDevSearchStop");
        }
    };

    /**
     * Private, so instances come only from the holder through init.
     */
    private Device() {
    }

    /**
     * Device.init and Projection.init share the same isInited guard, so whichever runs first
     * starts the SDK; the application context is used so the SDK does not keep the passed
     * Activity.
     */
    public static Device init(Context context) {
        if (!YkMultiscreenEntry.isInited()) {
            InitConfig initConfig = new InitConfig();
            initConfig.setThird(true);
            YkMultiscreenEntry.setInitConfig(initConfig);
            YkMultiscreenEntry.init(context.getApplicationContext());
        }
        return MInstanceHolder.mInstance;
    }

    /**
     * 单例持有者
     */
    public static final class MInstanceHolder {
        static final Device mInstance = new Device();

        private MInstanceHolder() {
        }
    }

    /**
     * 获取设备列表，将原生的 {@link Client} dlna 设备转换为 {@link AliPlayerScreenProjectDev}
     *
     * @return 可交互的设备集合
     */
    public List<AliPlayerScreenProjectDev> getDevicesList() {
        // Clearing first drops devices the SDK no longer reports, so the map matches only the list
        // returned below.
        mDlnaDevicesMap.clear();
        final List<AliPlayerScreenProjectDev> customDevicesList = new ArrayList<>();
        // A snapshot of the SDK's current device list; devices found later need another call.
        final List<Client> clientDevices = DlnaApiBu.api().devs().devs();
        AliPlayerScreenProjectionHelper.i("getDevicesList client size : " + clientDevices.size());
        for (Client clientDevice : clientDevices) {
            AliPlayerScreenProjectDev aliDev = new AliPlayerScreenProjectDev();
            AliPlayerScreenUtils.ykDevToAliDev(aliDev, clientDevice);
            // Maps each new bean to its Client so selectDevice can recover the native device.
            mDlnaDevicesMap.put(aliDev, clientDevice);
            customDevicesList.add(aliDev);
        }
        AliPlayerScreenProjectionHelper.i("getDevicesList custom client size : " + customDevicesList.size());
        return customDevicesList;
    }

    /**
     * 注册设备列表相关的监听
     *
     * @param listener : 设备列表相关监听
     */
    public void registerDeviceListener(AliPlayerScreenProjectDevListener listener) {
        // The new listener replaces any previous one; removing the inner SDK listener before
        // adding it keeps it registered once, even across repeated calls.
        mListener = listener;
        DlnaApiBu.api().devs().unregisterListenerIf(mDlnaDevListener);
        DlnaApiBu.api().devs().registerListener(mDlnaDevListener);
    }

    /**
     * 反注册设备相关的监听
     */
    public void unRegisterDeviceListener() {
        // Clearing the field first means any later SDK callback finds no listener and only logs.
        mListener = null;
        DlnaApiBu.api().devs().unregisterListenerIf(mDlnaDevListener);
    }

    /**
     * 开始搜索
     */
    public void searchDevices() {
        AliPlayerScreenProjectionHelper.i("searchDevices");
        // Results are not returned here: search start and stop arrive through the registered
        // listener, and devices are read with getDevicesList.
        DlnaApiBu.api().devs().search();
    }

    /**
     * 选择设备进行 DLNA 投屏
     *
     * @param selectDev : 需要选择的设备
     */
    public void selectDevice(AliPlayerScreenProjectDev selectDev) {
        AliPlayerScreenProjectionHelper.i("select Device : selectDev = " + selectDev);
        // A null bean and a bean that is not in the map report the same error code.
        if (selectDev == null) {
            AliPlayerScreenProjectionHelper.e("select Device error : selectDev is null");
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeDevSelectDevice);
            }
            return;
        }
        Client realDev = mDlnaDevicesMap.get(selectDev);
        // Assigned before the null check, so a failed lookup also clears the previous selection.
        mCurrentSelectedDevice = realDev;
        if (realDev == null) {
            AliPlayerScreenProjectionHelper.e("select Device error : real dev is null，dev map = " + mDlnaDevicesMap);
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeDevSelectDevice);
            }
            return;
        }
        // Exceptions from the reflective call propagate as RuntimeException; afterwards
        // Projection.start uses this Client.
        AliPlayerScreenUtils.reflexInvokeStaticMethod("com.aliyun.player.aliplayerscreenprojection.Projection", "setClient", realDev);
    }

    /**
     * Without an error listener, selection failures are only logged.
     */
    public void setErrorListener(AliPlayerScreenProjectErrorListener errorListener) {
        mErrorListener = errorListener;
    }
}
