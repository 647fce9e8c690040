/*
 * Gathers app-wide helpers behind a lazily created singleton and many static methods: screen and
 * status-bar measurements, vendor-specific status-bar text colouring, login state, and small flags
 * persisted through SPUtils. initAppContext must run before any method that goes through
 * getmInstance(), such as getVersionCode or loginOut, or those calls get a null instance. The
 * login-state methods share one cached Boolean and the "isLogin" preference, and the
 * session-ending methods each reset the stored login data and then stop the audio, live,
 * small-video and chat components. The static navigationHeight is filled by getNavigationBarHeight
 * and later read by setStatusTextColor, so that call order decides the bottom padding.
 */
package com.quamemex.fq.main.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.GeTuiBean;
import com.quamemex.fq.main.common.BuildProperties;
import com.quamemex.fq.main.http.ChatWebSocketClient;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.SmallAudioListener;
import com.quamemex.fq.main.ui.user.activity.LoginActivity;
import com.quamemex.fq.main.ui.user.activity.MessageLoginActivity;
import com.quamemex.fq.main.ui.user.activity.ModificationPassWordActivity;
import com.quamemex.fq.main.ui.user.activity.VerificationCodeActivity;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil;
import com.quamemex.fq.main.video.view.AliAudioPlayerView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.config.Config;
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi;
import com.welvoria.ll.git.base_logic.listener.LogOutListener;
import com.welvoria.ll.git.base_logic.utils.ActivityMangers;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.SPUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.common.utils.AppGlobals;
import com.welvoria.ll.git.common.utils.LifecycleUtils;
import com.welvoria.ll.git.core.App;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 业务处理帮助类
 */
public class AppUtils {


    /**
     * Application context taken in the constructor, so the process-wide singleton does not keep a
     * reference to any activity.
     */
    private Context mContext;
    /**
     * In-memory copy of the login flag; it stays null until setIsLogin runs, and while null
     * isLogin falls back to the stored preference.
     */
    public static volatile Boolean isAppLogin;
    /**
     * Created once by initAppContext; getmInstance returns null before that.
     */
    private static AppUtils mInstance;
    //记录屏幕宽高及底部导航栏高度
    private static int screenWidth, screenHeight, navigationHeight;

    //用于识别 MIUI 系统的属性
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    /**
     * The three MIUI keys are checked by isMIUI, and the presence of any one of them is enough.
     */
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";


    /**
     * Seven default avatar backgrounds; both getHeadDefaultDrawable and getHeadDefaultDrawableHash
     * index into this array, so its length bounds their results.
     */
    private int[] headerColor = new int[]{
            R.drawable.shape_head_default1, R.drawable.shape_head_default2,
            R.drawable.shape_head_default3, R.drawable.shape_head_default4,
            R.drawable.shap_head_default5, R.drawable.shap_head_default6,
            R.drawable.shap_head_default7};

    /**
     * Prefers the context from AppGlobals and falls back to App.instance when that is null; either
     * way only the application context is stored.
     */
    private AppUtils() {
        Context context = AppGlobals.get();
        if (context != null) {
            mContext = context.getApplicationContext();
        } else {
            mContext = App.instance.getApplicationContext();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public static AppUtils getmInstance() {
        return mInstance;
    }

    /**
     * Double-checked creation: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from both constructing it.
     */
    public static void initAppContext() {
        if (mInstance == null) {
            synchronized (AppUtils.class) {
                if (mInstance == null) {
                    mInstance = new AppUtils();
                }
            }
        }
    }


    /**
     * 获取底部导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        // Looks up the framework dimen by name; if the platform has no such resource the id is 0
        // and getDimensionPixelSize throws Resources.NotFoundException.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        navigationHeight = resources.getDimensionPixelSize(resourceId);
        // The value is also kept in the static navigationHeight, which setStatusTextColor later
        // uses as bottom padding.
        return navigationHeight;
    }

    /**
     * 获取顶部状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the reflection below fails, so callers get 0 rather than an exception.
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height id from the framework's internal R$dimen class by
            // reflection, then resolves it through the normal resources.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimen = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimen).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 判断机型是否有虚拟按键
     *
     * @param context 上下文
     * @return true 有 false没有
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // The framework bool config_showNavigationBar gives the default; a lookup id of 0 means
        // the resource is absent, and the default stays false.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The qemu.hw.mainkeys system property overrides the resource: "1" forces false, "0"
            // forces true, and any other value or a failed reflective call keeps the resource
            // result.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context){
        // getMetrics reports the app's usable display area, which can leave out system
        // decorations; getActivityHeightAndWith uses getRealMetrics for the full size.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context){
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 切换状态栏
     *
     * @param activity
     * @param useThemestatusBarColor  是否使用白色状态栏
     * @param withoutUseStatusBarColor 为 true 时不把状态栏字体设为黑色
     */
    public static void setStatusBar(Activity activity, boolean useThemestatusBarColor,boolean withoutUseStatusBarColor) {
        // Lays content out behind the status bar first, so the colour set below shows through the
        // status bar region.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (useThemestatusBarColor) {//使用白色主题
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));

        } else {//透明状态栏
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


        // The light-status-bar flag exists only from API 23, and this call replaces the earlier
        // flag set rather than adding to it, so LAYOUT_STABLE is not kept here.
        if (Build.VERSION.SDK_INT >= 23 && !withoutUseStatusBarColor) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体为黑色
        }
    }

    /**
     * 获取Activity宽高
     *
     * @param activity
     */
    public static void getActivityHeightAndWith(Activity activity) {
        // getRealMetrics gives the full physical display size, system bars included; the result
        // goes only into the static screenWidth and screenHeight fields.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Sets or clears the dark-icon bit in the window attributes' meizuFlags field, found by
     * reflection; on systems without these fields the exception is printed and nothing changes.
     */
    private static void processFlyMe(boolean dark, Activity activity) {
        //修改状态栏字体颜色
        WindowManager.LayoutParams lp  = activity.getWindow().getAttributes();
        try {
            Class<?> instance  = Class.forName("android.view.WindowManager$LayoutParams");
            // The flag constant is static, so reading it through the lp instance returns the same
            // value as reading it from the class.
            int darkFlag  = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
            Field flag = instance.getDeclaredField("meizuFlags");
            flag.setAccessible(true);
            int statusInt = flag.getInt(lp);
            // OR sets only the dark bit and AND with its complement clears only it, leaving the
            // other meizuFlags bits untouched.
            if (dark) {
                statusInt |= darkFlag;
            } else {
                statusInt &= ~darkFlag;
            }
            flag.set(lp, statusInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns MIUI's dark status-bar mode on or off through the MIUI-only Window.setExtraFlags
     * method, found by reflection.
     */
    private static void processMIUI(boolean dark, Activity activity) {
        //修改miui状态栏字体颜色
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method m = clazz.getMethod("setExtraFlags",int.class,int.class);
            // setExtraFlags takes a value and a mask; passing the dark-mode flag as the mask with
            // either the flag or 0 as the value sets or clears just that bit.
            m.invoke(activity.getWindow(), dark ? darkModeFlag : 0,darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the build properties and reports MIUI when any one of the three MIUI keys has a value;
     * an IOException while reading counts as not MIUI.
     */
    public static boolean isMIUI() {
        try {
            final BuildProperties properties = BuildProperties.newInstance();
            return properties.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || properties.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || properties.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 检测是否为flyme系统
     */
    public static boolean isFlyme() {
        // getMethod throws when Build has no hasSmartBar method, so reaching the return means the
        // method exists and the check yields true.
        try {
            // Invoke Build.hasSmartBar()
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    //修改状态栏字体颜色
    public static void setStatusTextColor(boolean dark, Activity activity) {
        // The branch order matters: Flyme is tested first, then MIUI, and only other systems use
        // the standard system UI flags.
        if (AppUtils.isFlyme()) {//flyme有单独的api可以设置状态栏的icon颜色
            processFlyMe(dark,activity);
        } else if (AppUtils.isMIUI()) {//miui
            processMIUI(dark,activity);
        } else {// android原生api版本大于23可以修改状态栏字体颜色
            // On the standard path dark text needs API 23; below that a dark request leaves the
            // flags unchanged, while a light request always resets them.
            if (dark) {
                if (Build.VERSION.SDK_INT >= 23) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//文字变黑色
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//文字变白色
            }
            //为底部导航栏留出空间
            activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, AppUtils.navigationHeight);

        }
    }


    /**
     * 关闭登录注册密码修改页面
     */
    public static void finishAboutLogin() {
        // Closes each of the login, SMS login, password change and verification code screens that
        // is open.
        LifecycleUtils.finishActivity(LoginActivity.class);
        LifecycleUtils.finishActivity(MessageLoginActivity.class);
        LifecycleUtils.finishActivity(ModificationPassWordActivity.class);
        LifecycleUtils.finishActivity(VerificationCodeActivity.class);
        // Outside the HJJY configuration the app then moves to the main Flutter screen.
        if (!AppConfig.isHJJY()) {
            FlutterApi.INSTANCE.getApi().jumpMainFlutter();
        }
    }

    /**
     * 结束所有页面
     */
    public static void finishAllActivity() {
        ActivityMangers.getAppManager().finishAllActivity();
    }




    /**
     * 设置登录状态
     */
    public static void setIsLogin(boolean isLogin) {
        // Updates the in-memory flag and the stored preference together so isLogin gives the same
        // answer before and after a restart.
        isAppLogin = isLogin;
        SPUtils.putBoolean("isLogin", isLogin);
    }

    /**
     * 是否已登录
     */
    public static boolean isLogin() {
        // The cached value wins; the preference is read only while isAppLogin is still null, for
        // example before the first setIsLogin in this process.
        if (isAppLogin != null) {
            return isAppLogin;
        }
        return SPUtils.getBoolean("isLogin", false);
    }

    public static boolean isOldUser() {
        // Once seen logged in, the isOldUserCache flag is set and never cleared here, so it stays
        // true after later logouts.
        if (isLogin()) {
            SPUtils.putBoolean("isOldUserCache", true);
        }
        return SPUtils.getBoolean("isOldUserCache", false);
    }

    /**
     * Ends the session and moves the user on: stored credentials are blanked, the stored user
     * profile and push data are replaced with empty beans, the gesture lock and share-dialog
     * records are cleared, and players and the chat socket are stopped.
     */
    public static void loginOut() {
        setIsLogin(false);
        LoginBean loginBean = AppBaseUtils.getLoginBean();
        // The existing LoginBean is kept and only its token, mobile and time are blanked before
        // being written back.
        loginBean.setToken("");
        loginBean.setMobile("");
        loginBean.setTime(null);
        AppBaseUtils.setLoginBean(loginBean);
        setUserInfoBean(new UserInfoBean());
        setGestureLock(false);
        setGeTuiBean(new GeTuiBean());
        clearAllShareCourseDialog();
        // Outside HJJY the main Flutter screen is closed and the whole app restarts; in HJJY the
        // app goes to the main activity instead.
        if (!AppConfig.isHJJY()) {
            FlutterApi.INSTANCE.getApi().finishMainFlutter();
            //设置退出登录的时候重启App
            ActivityMangers.restartApp(AppUtils.getmInstance().getContext());

        } else {
            ARouterUtils.gotoMainActivity();
        }
        // Observers hear about the logout only after the navigation step has been started.
        notifyLogout();
        LivePlayerUtils.getInstance().onDestory();
        AliAudioPlayerView aliVodPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        if (aliVodPlayerView != null) {
            // The same speed, timer and loop reset, followed by pause, appears in every
            // session-change method here, so the audio view starts each session from one state.
            aliVodPlayerView.onControlSpeed(EAliVodSpeed.getIndex(2));
            aliVodPlayerView.onControlTimer(EAliVodTimer.getIndex(5));
            aliVodPlayerView.onControlLoop(false);
            aliVodPlayerView.pause();
            List<SmallAudioListener.OnSmallAudioVisListener> smallAudioVisListeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
            // Each registered small-audio visibility listener is told to hide its floating audio
            // view.
            if (smallAudioVisListeners != null && smallAudioVisListeners.size() > 0) {
                for (int i = 0; i < smallAudioVisListeners.size(); i++) {
                    smallAudioVisListeners.get(i).isShow(false);
                }
            }
        }
        AudioPlayerUtils.getInstance().onDestroy();
        ChatWebSocketClient.getInstance().close();
        SmallVideoPlayerUtil.getInstance().onDestory();
    }

    /**
     * Clears the same stored session data as loginOut and notifies logout observers, but leaves
     * the gesture lock alone and does no navigation or app restart.
     */
    public static void clearLogin() {
        setIsLogin(false);
        setGeTuiBean(new GeTuiBean());
        LoginBean loginBean = AppBaseUtils.getLoginBean();
        loginBean.setToken("");
        loginBean.setMobile("");
        loginBean.setTime(null);
        AppBaseUtils.setLoginBean(loginBean);
        setUserInfoBean(new UserInfoBean());
        clearAllShareCourseDialog();
        ChatWebSocketClient.getInstance().close();
        AliAudioPlayerView aliVodPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        if (aliVodPlayerView != null) {
            aliVodPlayerView.onControlSpeed(EAliVodSpeed.getIndex(2));
            aliVodPlayerView.onControlTimer(EAliVodTimer.getIndex(5));
            aliVodPlayerView.onControlLoop(false);
            aliVodPlayerView.pause();
            List<SmallAudioListener.OnSmallAudioVisListener> smallAudioVisListeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
            if (smallAudioVisListeners != null && smallAudioVisListeners.size() > 0) {
                for (int i = 0; i < smallAudioVisListeners.size(); i++) {
                    smallAudioVisListeners.get(i).isShow(false);
                }
            }
        }
        notifyLogout();

        AudioPlayerUtils.getInstance().onDestroy();
        LivePlayerUtils.getInstance().onDestory();
        SmallVideoPlayerUtil.getInstance().onDestory();

    }

    /**
     * 通知登录状态的消失
     */
    private static void notifyLogout() {
        if (MApp.vm != null) {
            MApp.vm.LOGIN.setData(false);
        }
        for (LogOutListener listener : MApp.logOutListeners) {
            listener.logOut();
        }
    }

    /**
     * Same clearing as clearLogin except that logout observers are not notified, so neither the
     * LOGIN value nor the logout listeners learn of this change.
     */
    public static void clearGTLogin() {
        setIsLogin(false);
        setGeTuiBean(new GeTuiBean());
        LoginBean loginBean = AppBaseUtils.getLoginBean();
        loginBean.setToken("");
        loginBean.setMobile("");
        loginBean.setTime(null);
        AppBaseUtils.setLoginBean(loginBean);
        setUserInfoBean(new UserInfoBean());
        clearAllShareCourseDialog();
        AliAudioPlayerView aliVodPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        if (aliVodPlayerView != null) {
            aliVodPlayerView.onControlSpeed(EAliVodSpeed.getIndex(2));
            aliVodPlayerView.onControlTimer(EAliVodTimer.getIndex(5));
            aliVodPlayerView.onControlLoop(false);
            aliVodPlayerView.pause();
            List<SmallAudioListener.OnSmallAudioVisListener> smallAudioVisListeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
            if (smallAudioVisListeners != null && smallAudioVisListeners.size() > 0) {
                for (int i = 0; i < smallAudioVisListeners.size(); i++) {
                    smallAudioVisListeners.get(i).isShow(false);
                }
            }
        }
        AudioPlayerUtils.getInstance().onDestroy();
        LivePlayerUtils.getInstance().onDestory();
        ChatWebSocketClient.getInstance().close();
        SmallVideoPlayerUtil.getInstance().onDestory();


    }

    /**
     * Saves the whole bean and mirrors its realNameAuthc into the approve flag; with a null bean
     * or a null realNameAuthc the approve flag keeps its earlier value.
     */
    public static void setUserInfoBean(UserInfoBean userInfoBean) {
        SPUtils.putData("userInfoBean", userInfoBean);
        if (userInfoBean != null && userInfoBean.getRealNameAuthc() != null) {
            AppUtils.setApprove(userInfoBean.getRealNameAuthc());
        }
    }

    public static UserInfoBean getUserInfoBean() {
        // Never returns null: a missing stored bean gives a new empty UserInfoBean.
        UserInfoBean userInfoBean = SPUtils.getData("userInfoBean", UserInfoBean.class);
        if (userInfoBean == null) {
            return new UserInfoBean();
        }
        return userInfoBean;
    }

    public static void setGeTuiBean(GeTuiBean geTuiBean) {
        SPUtils.putData("geTuiBean", geTuiBean);
    }

    public static GeTuiBean getGeTuiBean() {
        return SPUtils.getData(GeTuiBean.class);
    }


    /**
     * 复制文本
     *
     * @param activity
     * @param copyText
     * @param isShow 是否提示复制成功
     */
    public static void copyText(Activity activity, String copyText, boolean isShow) {
        // Places the text on the system clipboard as a plain-text clip, replacing whatever was
        // there before.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", copyText));
        if (isShow) {
            ToastUtils.show("\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f!");

        }

    }


    /**
     * Shortcut that always shows the copy toast.
     */
    public static void copyText(Activity activity, String copyText) {
        AppUtils.copyText(activity, copyText, true);
    }

    /**
     * 检验登录
     *
     * @return true 检验失败  false ：检验成功
     */
    public static Boolean checkLogin() {
        // The return value is inverted: false means logged in, while true means not logged in and
        // the login screen has been opened with argument 0.
        if (AppUtils.isLogin()) {
            return false;
        } else {
            ARouterUtils.gotoLoginActivity(0);
            return true;
        }
    }

    /**
     * 登录成功代办
     */
    public static void loginSuccessTodo(){
        // These flags tell the screens behind them to reload their data now that a user is logged
        // in.
        Config.isLoadDataAgainMy = true;
        Config.isLoadDataAgainLearn = true;
        Config.isLoadDataAgainCourseDetail = true;
        //关闭登录页面
        AppUtils.finishAboutLogin();
        //获取用户信息
        SingleHttp.getInstance().initUserInfo();
        // Only the HJJY configuration makes the extra singLogin request after the user information
        // request.
        if (AppConfig.isHJJY()) {
            SingleHttp.getInstance().singLogin();
        }
        AliAudioPlayerView aliVodPlayerView = AudioPlayerUtils.getInstance().getAliVodPlayerView();
        if (aliVodPlayerView != null) {
            aliVodPlayerView.onControlSpeed(EAliVodSpeed.getIndex(2));
            aliVodPlayerView.onControlTimer(EAliVodTimer.getIndex(5));
            aliVodPlayerView.onControlLoop(false);
            aliVodPlayerView.pause();
            List<SmallAudioListener.OnSmallAudioVisListener> smallAudioVisListeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
            if (smallAudioVisListeners != null && smallAudioVisListeners.size() > 0) {
                for (int i = 0; i < smallAudioVisListeners.size(); i++) {
                    smallAudioVisListeners.get(i).isShow(false);
                }
            }
        }
    }

    /**
     * 设置手势锁
     *
     * @param isOpen 是否开启
     */
    public static void setGestureLock(boolean isOpen) {
        // loginOut turns this off, so the gesture lock never carries over to the next user.
        SPUtils.putBoolean("GestureLock", isOpen);
    }

    public static boolean getGestureLock() {
        return SPUtils.getBoolean("GestureLock", false);
    }


    /**
     * 是否实名认证
     */
    public static boolean isApprove() {
        // Defaults to false when nothing has been stored; it is written by setApprove and through
        // setUserInfoBean.
        return SPUtils.getBoolean("approve", false);
    }

    public static void setApprove(boolean isApprove) {
        SPUtils.putBoolean("approve", isApprove);
    }

    /**
     * 是否首次进入练习
     *
     * @return true 首次进入
     */
    public static boolean isFirstPractice() {
        // Defaults to true, so the first practice visit is reported until setIsFirstPractice
        // stores false.
        return SPUtils.getBoolean("isFirstPractice", true);
    }

    /**
     * 标记已进入过练习
     */
    public static void setIsFirstPractice() {
        SPUtils.putBoolean("isFirstPractice", false);
    }

    /**
     * 是否首次进入案例练习
     *
     * @return true 首次进入
     */
    public static boolean isFirstPracticeCase() {
        // Works like isFirstPractice but under its own key, so the two first-visit flags are
        // independent.
        return SPUtils.getBoolean("isFirstPracticeCase", true);
    }

    /**
     * 标记已进入过案例练习
     */
    public static void setIsFirstPracticeCase() {
        SPUtils.putBoolean("isFirstPracticeCase", false);
    }

    /**
     * 版本号，获取失败时返回 100
     */
    public static int getVersionCode() {
        // Depends on initAppContext having run, because the package manager comes from the
        // singleton's context.
        PackageManager packageManager = AppUtils.getmInstance().getContext().getPackageManager();
        // Stays 100 when the package lookup throws NameNotFoundException.
        int versionCode = 100;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(AppUtils.getmInstance().getContext().getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void setAppUpdate(boolean isAppUpdate) {
        SPUtils.putBoolean("isAppUpdate", isAppUpdate);
    }

    public static boolean isAppUpdate() {
        return SPUtils.getBoolean("isAppUpdate", false);
    }

    /**
     * 是否首次启动，读取后即标记为非首次
     */
    public static boolean isFirstStart() {
        // Reading clears the flag, so only the first call ever returns true; a later call in the
        // same run already gets false.
        boolean isFirstStart = SPUtils.getBoolean("isFirstStart", true);
        SPUtils.putBoolean("isFirstStart", false);
        return isFirstStart;
    }


    /**
     * 是否显示隐私政策弹窗
     */
    public static boolean isShowPrivacyDialog() {
        // Defaults to true; this method never changes the stored value.
        return SPUtils.getBoolean("isShowPrivacyDialog", true);
    }

    public static void setAppConfig(String key, AppConfigBean appConfigBean) {
        SPUtils.putData(key, appConfigBean);
    }

    public static AppConfigBean getAppConfig(String key) {
        return SPUtils.getData(key, AppConfigBean.class);
    }

    /**
     * Cache for isAllScreenDevice; once mHasCheckAllScreen is true the stored answer is returned
     * without measuring again.
     */
    private static volatile boolean mIsAllScreenDevice;
    private static volatile boolean mHasCheckAllScreen;

    /**
     * 是否全面屏（长宽比不小于 1.97），结果只计算一次
     */
    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) return mIsAllScreenDevice;
        mHasCheckAllScreen = true;
        // Reset to false so a missing WindowManager reports a normal screen.
        mIsAllScreenDevice = false;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            // The shorter side becomes width whatever the orientation, so portrait and landscape
            // give the same ratio.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // Example: 1080x2340 gives 2340/1080 ≈ 2.17, which passes, while 1080x1920 gives ≈
            // 1.78, which does not.
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }

    public static  void  setShareCurseDialog(String id,boolean isFirst) {
        // Reads the whole id-to-flag map, changes one entry and writes the map back, so a
        // duplicate id overwrites its earlier flag.
        Map<String, Boolean> hashMapData = SPUtils.getHashMapData("isCanShare");
        hashMapData.put(id, isFirst);
        SPUtils.putHashMapData("isCanShare", hashMapData);
    }

    public static boolean  getShareCurseDialog(String id) {
        // An id with no stored entry reports true.
        boolean isStoreFirst = true;
        Map<String, Boolean> hashMapData = SPUtils.getHashMapData("isCanShare");
        if (!hashMapData.isEmpty() && hashMapData.containsKey(id)) {
            isStoreFirst = hashMapData.get(id);
        }
        return isStoreFirst;
    }
    public static void clearAllShareCourseDialog() {
        // Drops every per-id share-dialog flag at once; all three session-ending methods and
        // loginOut call this.
        SPUtils.remove("isCanShare");
    }

    public  int  getHeadDefaultDrawable() {

        Random random = new Random();

        // nextInt(7) yields 0 to 6, matching the seven entries of headerColor; the bound must
        // change with the array.
        int nextint = random.nextInt(7);

        return headerColor[nextint];
    }

    public  int  getHeadDefaultDrawableHash(String userId) {

        // Taking the remainder before abs keeps the index in 0..6 even for Integer.MIN_VALUE; for
        // example a hashCode of -10 gives -10 % 7 = -3, abs 3, so one user id always maps to one
        // colour. A null userId throws.
        int hash = Math.abs(userId.hashCode() % headerColor.length);

        return headerColor[hash];

    }

    /**
     * Returns null when there is no context, no metadata or an exception occurs.
     */
    public String getChannelName() {
        if(mContext == null){
            return  null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            if(packageManager != null){
                //渠道 meta-data 声明在 application 标签中，所以读取 ApplicationInfo 而不是 ActivityInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                if(applicationInfo != null){
                    if(applicationInfo.metaData != null){
                        // String.valueOf on a missing key yields the text "null" rather than a
                        // null reference.
                        channelName =  String.valueOf(applicationInfo.metaData.get("GT_INSTALL_CHANNEL"));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return channelName;
    }


    public static  void  setDoneFree(String id,boolean isFirst) {
        // The id is both the preference key and the only key used inside the map, so each id gets
        // its own stored map.
        Map<String, Boolean> hashMapData = SPUtils.getHashMapData(id);
        hashMapData.put(id, isFirst);
        SPUtils.putHashMapData(id, hashMapData);
    }

    public static  Map<String, Boolean>  getDoneFree(String id) {

        // Returns the whole map stored under this id; reading the flag itself means looking up the
        // same id within it.
        return SPUtils.getHashMapData(id);
    }




}
