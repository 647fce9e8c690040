/*
 * Wraps the phone-number one-tap login helper as a lazily created singleton that reports each
 * outcome through one registered onOneKeyLoginCallBack. The caller registers the callback, then
 * calls initAlicomAuthHelper, which builds the token listener, creates the helper with the app key
 * and applies the custom page layout and UI settings. getAccessToken then checks the environment
 * and asks for a login token. The listener turns result payloads into callback calls: a 600000
 * code passes the token on, and failure codes become user-facing Chinese messages before the page
 * is closed.
 */
package com.quamemex.fq.main.utils;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

/**
 * 登录注册一键登陆工具类
 */

public class OneKeyLoginUtil {
    /**
     * Null until initAlicomAuthHelper runs; getAccessToken and quitLoginPage do nothing while it
     * is null.
     */
    private PhoneNumberAuthHelper mAlicomAuthHelper = null;
    /**
     * Built once and reused, because initTokenResultListener returns early once it is set.
     */
    private TokenResultListener mTokenListener = null;
    private static final int SERVICE_TYPE_AUTH = 1;
    private static final int SERVICE_TYPE_LOGIN = 2;
    //volatile 修饰 变量可见性
    public static volatile OneKeyLoginUtil mInstance;
    private int mOldScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    /**
     * One callback slot; each addOnOneKeyLoginCallBack call replaces the previous callback.
     */
    private onOneKeyLoginCallBack callBack;

    private OneKeyLoginUtil() {
    }

    /**
     * 双重检查锁单例
     */
    public static OneKeyLoginUtil getmInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the check inside the lock stops two threads racing past the first check from
        // each creating an instance.
        if (mInstance == null) {
            synchronized (OneKeyLoginUtil.class) {
                if (mInstance == null) {
                    mInstance = new OneKeyLoginUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Every result the listener produces reaches the caller through these four methods; none of
     * them is called unless a callback has been registered.
     */
    public interface onOneKeyLoginCallBack {
        void callUpAuthorizationPageSucceed();

        void onGetAliTokenSucceed(String loginToken);

        void onAliSdkFailedReson(String failedReson);

        void onCheckEnvAvailable(boolean isCheckEnvAvailable_Succeed);
    }

    /**
     * Returns the singleton so setup can be chained, as in
     * getmInstance().addOnOneKeyLoginCallBack(cb).initAlicomAuthHelper().
     */
    public OneKeyLoginUtil addOnOneKeyLoginCallBack(onOneKeyLoginCallBack callBack) {
        this.callBack = callBack;
        return mInstance;
    }

    /**
     * Creates the listener that the helper is constructed with, so it must run before
     * PhoneNumberAuthHelper.getInstance in initAlicomAuthHelper.
     */
    private void initTokenResultListener() {
        if (mTokenListener != null) {
            return;
        }
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                // Tests the raw string before any parsing, so a payload containing 600001 fires
                // this callback even when the JSON parse below fails.
                if (ret.contains("600001")) {
                    if (callBack != null) {
                        callBack.callUpAuthorizationPageSucceed();
                    }
                }

                // Stays null if parsing throws; the null check below then skips the token branch,
                // so only the failure message reaches the caller.
                TokenRet tokenRet = null;
                try {
                    tokenRet = JSON.parseObject(ret, TokenRet.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onAliSdkFailedReson("一键登录失败");
                    }
                }
                // Only code 600000 hands a token on; any other code in a success payload produces
                // no token callback.
                if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                    String token = tokenRet.getToken();
                    if (callBack != null) {
                        callBack.onGetAliTokenSucceed(token);
                    }
                }

            }

            @Override
            public void onTokenFailed(final String ret) {
                // A failed parse leaves this null, and the early return below then skips
                // quitLoginPage.
                TokenRet tokenRet = null;

                try {
                    tokenRet = JSON.parseObject(ret, TokenRet.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onAliSdkFailedReson("一键登录失败");
                    }
                }

                if (tokenRet == null) {
                    if (callBack != null) {
                        callBack.onAliSdkFailedReson("一键登录失败");
                    }
                    return;
                }
                // Groups related failure codes under one shared message; for example, 600005 and
                // 600011 both produce the Wi-Fi hint.
                switch (tokenRet.getCode()) {
                    case "600002":
                        if (callBack != null) {
                            callBack.onAliSdkFailedReson("一键登录失败");
                        }
                        break;
                    case "600004":
                    case "600005":
                    case "600009":
                    case "600010":
                    case "600011":
                        if (callBack != null) {
                            callBack.onAliSdkFailedReson("一键登录失败，可以尝试关闭 Wi-Fi 后重试");
                        }
                        break;
                    case "600007":
                        if (callBack != null) {
                            callBack.onAliSdkFailedReson("未检测到sim卡");
                        }
                        break;
                    case "600008":
                        if (callBack != null) {
                            callBack.onAliSdkFailedReson("请打开数据开关");
                        }
                        break;
                    case "600012":
                    case "600013":
                    case "600014":
                        if (callBack != null) {
                            callBack.onAliSdkFailedReson("一键登录失败");
                        }
                        break;
                    case "600015":
                        if (callBack != null) {
                            callBack.onAliSdkFailedReson("请求超时");
                        }
                        break;
                    // Codes not listed here produce no callback, but still fall through to
                    // quitLoginPage.
                    default:
                        break;
                }
                // Runs for every parsed failure, whether or not a message was sent, so the
                // authorization page and its loading state are closed after each failure.
                quitLoginPage();

            }
        };

    }

    /**
     * Idempotent: once the helper exists, later calls return at once, so the page layout and
     * privacy links are read from config only on the first successful call.
     */
    public OneKeyLoginUtil initAlicomAuthHelper() {
        initTokenResultListener();
        if (mTokenListener == null) {
            return mInstance;
        }
        // Placed after the listener setup so that a repeat call neither rebuilds the helper nor
        // applies the UI config again.
        if (mAlicomAuthHelper != null) return mInstance;
        // The listener passed here is the one built above; it receives every token success and
        // failure from this helper.
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(AppUtils.getmInstance().getContext(), mTokenListener);
        mAlicomAuthHelper.setAuthSDKInfo(AppConfig.getOneKeyLoginKey());
        // The UI must be configured before getAccessToken opens the page, which this order
        // ensures.
        configLoginTokenLand(mAlicomAuthHelper);

        return mInstance;
    }

    /**
     * Requires a registered callback, because callBack is used here without a null check; a call
     * made before initAlicomAuthHelper returns silently.
     */
    public void getAccessToken() {
        if (mAlicomAuthHelper == null) {
            return;
        }
        // The boolean overload on the next line decides the branch; this typed call only issues
        // the login-type check.
        mAlicomAuthHelper.checkEnvAvailable(SERVICE_TYPE_LOGIN);
        //获取当前网络环境是否⽀持号码认证;
        if (mAlicomAuthHelper.checkEnvAvailable()) {
            // Reports success before the token request starts, so the outcome of that request
            // arrives later through the listener.
            callBack.onCheckEnvAvailable(true);
            //5s后 未拉起 授权页面 直接结束流程
            mAlicomAuthHelper.getLoginToken(AppUtils.getmInstance().getContext(), 5000);

        } else {
            callBack.onCheckEnvAvailable(false);
        }

    }

    /**
     * Hides the loading indicator before closing the page, so neither is left on screen.
     */
    public void quitLoginPage() {
        if (mAlicomAuthHelper != null) {
            mAlicomAuthHelper.hideLoginLoading();
            mAlicomAuthHelper.quitLoginPage();
        }
    }

    /**
     * The parameter shadows the field of the same name; the click lambdas below close over this
     * parameter.
     */
    private void configLoginTokenLand(PhoneNumberAuthHelper mAlicomAuthHelper) {
        // Clears earlier XML and view registrations so that a new configuration never stacks on an
        // old one.
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();
        mAlicomAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // Each of the three header buttons closes the auth page; the message and
                        // password buttons first route to another login screen, passing 1 and 0
                        // respectively.
                        findViewById(R.id.iv_back).setOnClickListener(v -> {
                            mAlicomAuthHelper.quitLoginPage();

                        });
                        findViewById(R.id.message).setOnClickListener(v -> {
                            ARouterUtils.gotoMessageLoginActivity(1);
                            mAlicomAuthHelper.quitLoginPage();

                        });
                        findViewById(R.id.psw).setOnClickListener(v -> {
                            ARouterUtils.gotoLoginActivity(0);
                            mAlicomAuthHelper.quitLoginPage();

                        });


                    }
                })
                .build());

        // Pixel sizes are read here and converted to dp below, so the offset arithmetic works in
        // the same unit as the fixed dp values.
        int statusBarHeight = AppUtils.getStatusBarHeight(AppUtils.getmInstance().getContext());
        int navigationBarHeight = AppUtils.getNavigationBarHeight(AppUtils.getmInstance().getContext());
        int screenHeight = AppUtils.getScreenHeight(AppUtils.getmInstance().getContext());
        //状态栏 消息栏高度
        int statusBarDpHei = DisplayUtil.px2dp(statusBarHeight);
        //屏幕总高度
        int screenDpHei = DisplayUtil.px2dp(screenHeight);
        //虚拟键盘高度
        int navigationBarDpHei = DisplayUtil.px2dp(navigationBarHeight);


        // Falls back to an empty string when the config entry is missing; the lookup runs twice,
        // once for the null test and once for the value.
        String registerRights = AppUtils.getAppConfig("registerRights") != null ? AppUtils.getAppConfig("registerRights").getConfigValue() : "";
        String privacyAgreement = AppUtils.getAppConfig("privacyAgreement") != null ? AppUtils.getAppConfig("privacyAgreement").getConfigValue() : "";

        // Worked example with screen 800 dp, status bar 24 dp and navigation bar 48 dp: (800+24)/2
        // - 24 - 48 = 340, so the number field sits at 340-22-76 = 242, the logo at 242+35 = 277,
        // the login button at 340-22 = 318 and the privacy text at 340+22+40 = 402; the integer
        // division drops any half dp.
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder()
                //"切换到其他方式登录"布局隐藏
                .setSwitchAccHidden(true)
                //隐藏"登录即同意 技术由xxx提供"
                .setSloganHidden(true)
                .setCheckboxHidden(false);
        /**
         * 各控件的Y位置都以屏幕中线为基准：
         * (screenDpHei + statusBarDpHei) / 2 - statusBarDpHei - navigationBarDpHei
         */
        mAlicomAuthHelper.setAuthUIConfig(builder
                //LOGO                      --begin
                .setLogoOffsetY((screenDpHei + statusBarDpHei) / 2 - statusBarDpHei - navigationBarDpHei - 22 - 76 + 35)
                .setLogoImgPath("onekeylogo")
                .setLogoWidth(297)
                .setLogoHeight(1)
                .setLogoHidden(false)
                //LOGO                      --end

                //掩码                      --begin
                .setNumFieldOffsetY((screenDpHei + statusBarDpHei) / 2 - statusBarDpHei - navigationBarDpHei - 22 - 76)
                .setNumberSize(20)
                .setNumberColor(Color.BLACK)
                //掩码                      --end
                //登陆按钮                  --begin
                .setLogBtnOffsetY((screenDpHei + statusBarDpHei) / 2 - statusBarDpHei - navigationBarDpHei - 22)
                .setLogBtnBackgroundPath("oncelogin")
                .setLogBtnMarginLeftAndRight(39)
                .setLogBtnWidth(297)
                .setLogBtnHeight(45)
                .setLogBtnTextSize(16)
                //登陆按钮                  --end


                //复选框                    --begin
                .setUncheckedImgPath("uncheckedonekey")
                .setCheckedImgPath("checked")
                //复选框                    --end

                //隐私条款                  --begin
                .setPrivacyOffsetY((screenDpHei + statusBarDpHei) / 2 - statusBarDpHei - navigationBarDpHei + 22 + 40)
                .setPrivacyTextSize(12)
                .setPrivacyMargin(39)
                .setAppPrivacyOne("《用户注册协议》", registerRights)
                .setAppPrivacyTwo("《隐私保护协议》", privacyAgreement)
                .setAppPrivacyColor(Color.parseColor("#A9A9A9"), Color.parseColor("#666666"))
                .setPrivacyState(false)
                //隐私条款                  --end


                //界面配置                  --begin
                .setNavHidden(true)
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setWebNavColor(Color.WHITE)
                .setWebNavReturnImgPath("back_gray")
                .setWebNavTextColor(Color.parseColor("#333333"))
                .setWebNavTextSize(20)
                .setAuthPageActIn("in_activity", "out_activity")//授权⻚进场动画
                .setAuthPageActOut("in_activity", "out_activity")//授权⻚退场动画
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                //界面配置                  --end
                .create());

    }


}
