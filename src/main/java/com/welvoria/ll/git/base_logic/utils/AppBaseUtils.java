/*
 * Static helpers around app-wide state: a device id, a cached login record, device-form checks,
 * app config entries, theme choice and small string and view helpers. The device id and login
 * record are read from SPUtils once and then held in static fields (App.deviceId, _loginBean), and
 * their setters write both the field and storage. isPad is computed once per process and kept only
 * in memory.
 */
package com.welvoria.ll.git.base_logic.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi;
import com.welvoria.ll.git.core.App;

import java.util.UUID;

/**
 * App 使用的库相关的方法
 */
public class AppBaseUtils {

    public static void setDeviceId(String deviceId) {
        // Hyphens are stripped before storing, so a 36-character random UUID becomes a
        // 32-character hex id.
        App.deviceId = deviceId.replace("-", "");
        SPUtils.putString("clientId", App.deviceId);
    }

    public static String getDeviceId() {
        if (App.deviceId != null)
            return App.deviceId;
        // Lookup order is memory, then the stored "clientId", then a new random UUID that is saved
        // so later launches reuse it.
        if (TextUtils.isEmpty(SPUtils.getString("clientId"))) {
            setDeviceId(UUID.randomUUID().toString());
        } else
            App.deviceId = SPUtils.getString("clientId");
        return App.deviceId;
    }

    private volatile static LoginBean _loginBean;
    private static Boolean isPad;

    /**
     * 是否 pad
     */
    public static boolean isPad() {
        // A foldable device counts as not a pad, a device PhoneUtils does not see as a phone
        // counts as a pad, and the rest defer to DeviceUtils.isTablet.
        if (isPad == null) {
            if (isFoldDisplay()) {
                isPad = false;
            } else if (!PhoneUtils.isPhone()) {
                isPad = true;
            } else {
                isPad = DeviceUtils.isTablet();
            }
        }
        return isPad;
    }

    /**
     * 是否折叠屏
     */
    public static boolean isFoldDisplay() {
        try {
            Resources resources = App.instance.getResources();
            // resId 0 means the platform has no such boolean, so the method returns false, as it
            // does after any exception.
            int resId = resources.getIdentifier("config_lidControlsDisplayFold", "bool", "android");
            if (resId > 0) {
                return resources.getBoolean(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static synchronized void setLoginBean(LoginBean loginBean) {
        _loginBean = loginBean;
        SPUtils.putData("loginBean", loginBean);
    }

    public static synchronized LoginBean getLoginBean() {
        // Never returns null: with nothing stored, an empty LoginBean is cached in memory but not
        // saved.
        if (_loginBean == null) {
            LoginBean loginBean = SPUtils.getData("loginBean", LoginBean.class);
            _loginBean = loginBean == null ? new LoginBean() : loginBean;
        }

        return _loginBean;
    }

    /**
     * 获取用户手机号
     */
    public static String getUserTel() {
        String mobile = getLoginBean().getMobile();
        if (TextUtils.isEmpty(mobile))
            mobile = MainApi.INSTANCE.getApi().getUser().getMobile();
        return mobile;
    }

    /**
     * 是否第一次启动 true:是 ; false: 不是
     */
    public static boolean isFirstStart() {
        // Only the first call on a fresh install returns true; it stores false at once, so every
        // later call, even in the same run, returns false.
        boolean isFirstStart = SPUtils.getBoolean("isFirstStart", true);
        SPUtils.putBoolean("isFirstStart", false);
        return isFirstStart;
    }


    public static String hidePhone(String mobile) {
        // Only 11-character numbers are masked, e.g. 12345678901 becomes 123****8901; null, empty
        // or other lengths come back unchanged.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return mobile;
        }

        return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
    }

    public static void setAppConfig(String key, AppConfigBean bean) {
        SPUtils.putData(key, bean);
    }

    public static AppConfigBean getAppConfig(String key) {
        return SPUtils.getData(key, AppConfigBean.class);
    }

    /**
     * The customer service number of the app configs ("servicePhoneNumber"), empty without one.
     */
    public static String getPhoneNum() {
        AppConfigBean bean = getAppConfig("servicePhoneNumber");
        return bean == null || bean.getConfigValue() == null ? "" : bean.getConfigValue();
    }

    /**
     * 获取 版本号
     */
    public static String getVersionName() {
        return App.VERSION_NAME;
    }

    /**
     * 保存  已选中的配色方案
     */
    public static void setThemeModel(String model) {
        SPUtils.putString("thememodel", model);
    }

    /**
     * 获取  已选中的配色方案
     */
    public static String getThemeModel() {
        // Defaults to "follow_system_model" when nothing is stored.
        return SPUtils.getString("thememodel", "follow_system_model");
    }

    public static boolean isDarkConfiguration() {
        // Masks uiMode with the night-yes bit; any nonzero result means the current configuration
        // is dark.
        int currentNightMode = App.instance.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_YES;
        if (currentNightMode == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * url地址拼接 app端参数
     */
    public static String addUrlAppTag(String url) {
        StringBuilder stringBuilder = new StringBuilder(url);
        // For example "p" becomes "p?openplatform=app" and "p?a=1" becomes
        // "p?a=1&openplatform=app".
        if (!url.contains("?")) {
            stringBuilder.append("?");
        } else {
            stringBuilder.append("&");
        }
        stringBuilder.append("openplatform=" + "app");//添加app标识参数
        return stringBuilder.toString();
    }

    public static void hideView4Tg(View... views) {
        for (View v : views) {
            // Shows each view when AppConfig.isHJJY() is true and sets it GONE otherwise;
            // showView4Tg applies the opposite rule.
            v.setVisibility(AppConfig.isHJJY() ? View.VISIBLE : View.GONE);
        }
    }

    public static void showView4Tg(View... views) {
        for (View v : views) {
            v.setVisibility(!AppConfig.isHJJY() ? View.VISIBLE : View.GONE);
        }
    }
}
