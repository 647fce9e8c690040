/*
 * Main home screen that pages through four tab fragments with a bottom tab bar and keeps three
 * floating mini-player panels (audio, live, video) above them, showing at most one player at a
 * time. initView does all setup in order: it binds views, registers for EventBus and shared
 * listeners, builds the tab list before the pager adapter, attaches the mini-player fragments,
 * copies an asset file for PrivateService, runs a one-off server clock check, and starts and binds
 * the background services. After that, EventBus events and the shared listener singletons drive
 * tab switches and panel visibility, and cached data is resent when the network or service becomes
 * available. onDestroy undoes the bus registration, the listener registrations, the services and
 * the chat socket.
 */
package com.quamemex.fq.main.ui.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.private_service.PrivateService;
import com.quamemex.fq.MainService;
import com.quamemex.fq.MainServiceHold;
import com.quamemex.fq.learn.pop.ShowPrivacyUtil;
import com.quamemex.fq.learn.ui.learnpage.LearnPageFragment;
import com.quamemex.fq.learn.ui.offlinevideo.OfflineVideoActivity;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.GeTuiBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.evenBus.EvenLiveData;
import com.quamemex.fq.main.http.ChatWebSocketClient;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.listener.MainActivityListener;
import com.quamemex.fq.main.listener.OnItemClickListener;
import com.quamemex.fq.main.listener.OnMyGestureDetectorListener;
import com.quamemex.fq.main.listener.SmallAudioListener;
import com.quamemex.fq.main.service.LockService;
import com.quamemex.fq.main.ui.user.fragment.MineFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.AnimatorUtils;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.ShareUtils;
import com.quamemex.fq.main.video.fragment.SmallAudioFragment;
import com.quamemex.fq.main.video.fragment.SmallVideoFragment;
import com.quamemex.fq.main.video.fragment.live.SmallLiveFragment;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.quamemex.fq.main.video.utils.LivePlayerUtils;
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil;
import com.quamemex.fq.main.widget.CustomViewPager;
import com.quamemex.fq.main.widget.HomeTabView;
import com.quamemex.fq.other.find.FindFragment;
import com.welvoria.ll.git.base_logic.MApp;
import com.welvoria.ll.git.base_logic.adapter.TabReplacePagerAdapter;
import com.welvoria.ll.git.base_logic.bean.app.AppConfigBean;
import com.welvoria.ll.git.base_logic.bean.event.DeleteUserEvent;
import com.welvoria.ll.git.base_logic.bean.event.SwitchTab;
import com.welvoria.ll.git.base_logic.event.NetworkChange;
import com.welvoria.ll.git.base_logic.feature.ft_question.QuestionApi;
import com.welvoria.ll.git.base_logic.listener.LoginGetUserListener;
import com.welvoria.ll.git.base_logic.utils.ActivityMangers;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.OutTimeChecker;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.welvoria.ll.git.common.utils.LifecycleUtils;
import com.welvoria.ll.git.core.App;
import com.welvoria.ll.git.mvvm.NetUtils;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the tab-bar item callback (ItemClick) and the pager gesture callback (onScroll) so
 * both widgets report straight to this activity.
 */
@Deprecated
public class MainActivity extends BaseActivity implements OnItemClickListener, OnMyGestureDetectorListener {

    private HomeTabView tabBottom;
    private TabReplacePagerAdapter tabReplacePagerAdapter;
    private CustomViewPager vpHome;
    private FrameLayout contentAudio;
    private LinearLayout rlAudio, rlLive, rlVideo;
    private Intent lockService;
    /**
     * Time of the last back press in ms; starting at 0 makes the first press always fall outside
     * the 2000 ms exit window.
     */
    private long exitTime = 0;
    /**
     * Slide distance for the mini-player panels, measured lazily by onScroll; 0 means not yet
     * measured.
     */
    private int contentAudioHeight;

    /**
     * 题库页
     */
    private Fragment questionLibFragment;
    private SmallAudioFragment smallAudioFragment;
    private SmallLiveFragment smallLiveFragment;
    private SmallVideoFragment smallVideoFragment;
    private LearnPageFragment learnPageFragment;
    private MineFragment myFragment;
    /**
     * 个推
     */
    GeTuiBean geTuiBean;
    /**
     * Time-check dialog, kept in a field so checkServiceTime can reuse it and onRestart can
     * dismiss it.
     */
    private ConfirmDialog confirmDialog;
    /**
     * List order defines the page indexes used by the pager, intent extras and SwitchTab events: 0
     * find, 1 learn, 2 question library, 3 mine.
     */
    private List<Fragment> fragmentList = new ArrayList<>(4);
    /**
     * Kept so onDestroy can remove exactly this instance from the shared SmallAudioListener list.
     */
    private SmallAudioListener.OnSmallAudioVisListener smallAudioVisListener;
    /**
     * Kept so onDestroy can remove exactly this instance from the shared AudioVideoPlayListener
     * list.
     */
    private AudioVideoPlayListener.OnCurrentPlayPositionListener playListener;


    @Override
    protected void onResume() {
        super.onResume();
        OutTimeChecker.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back, for example from the date settings screen opened by the time dialog, closes
        // that dialog; it is not shown again because the check runs only once per initView.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void getIntentData(Intent intent) {
        // Expects a "parameters" bundle whose string list "f" holds a page index as text, e.g.
        // ["2"] selects the question library page. A non-numeric value throws
        // NumberFormatException, and vpHome must already be bound.
        Bundle bundle = intent.getBundleExtra("parameters");
        if (bundle != null) {
            ArrayList<String> arrayList = bundle.getStringArrayList("f");
            if (arrayList != null && arrayList.size() > 0) {
                String index = arrayList.get(0);
                // Skips setCurrentItem when the requested page is already shown.
                if (Integer.valueOf(index) != vpHome.getCurrentItem()) {
                    vpHome.setCurrentItem(Integer.valueOf(index));
                }
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        LogUtils.d("进入main耗时：" + (System.currentTimeMillis() - App.launchTime) + "ms");
        bindView(rootView);
        AliPlayerGlobalSettings.setUseHttp2(false);

        // LiveData also delivers its current value on subscription, so a true value already
        // pending when the activity starts opens the classify page at once; false is ignored.
        MApp.vm.JUMP_Classify2Activity.getData().observe(this, new Observer<Boolean>() {//收到通知后跳转分类页
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    intent2Classify();
                }
            }
        });
        checkNeedShowPrivacyDialog();
        // Set back to true so initPer runs the server time check for this instance.
        isFirstCheck = true;
        // Registered before any setup that can post events; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initTabData();
        // initTabData must fill fragmentList before the adapter is built, because the adapter is
        // given this list.
        tabReplacePagerAdapter = new TabReplacePagerAdapter(getSupportFragmentManager(), fragmentList);
        vpHome.setAdapter(tabReplacePagerAdapter);
        // Offscreen limit equals the page count (4), so every tab stays alive and switching tabs
        // does not rebuild fragments.
        vpHome.setOffscreenPageLimit(fragmentList.size());
        vpHome.setOnMyGestureDetectorListener(this);
        tabBottom.setOnItemClickListener(this);
        initGT();

        // The null checks make the mini-player setup run only once per activity instance.
        if (smallAudioFragment == null) {
            smallAudioFragment = SmallAudioFragment.newInstance(0);
            addFragment(R.id.content_audio, smallAudioFragment);
            // Initial visibility follows whether audio is already playing, e.g. audio started
            // before this activity was recreated.
            rlAudio.setVisibility(AudioPlayerUtils.getInstance().audioIsPlaying() ? View.VISIBLE : View.GONE);
            // Showing the audio panel destroys the live and video players so only one mini player
            // runs; hiding it leaves every player untouched.
            SmallAudioListener.getInstance().setOnSmallAudioVisListener(smallAudioVisListener = isVisible -> {
                if (rlAudio != null) {
                    if (isVisible) {
                        LivePlayerUtils.getInstance().onDestory();
                        SmallVideoPlayerUtil.getInstance().onDestory();
                    }
                    rlAudio.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                }
            });

            // Only a music play event shows the audio panel; non-music plays and pauses leave
            // visibility unchanged.
            AudioVideoPlayListener.getInstance().addOnCurrentPlayPositionListener(playListener = new AudioVideoPlayListener.OnCurrentPlayPositionListener() {//设置全局音频播放监听
                @Override
                public void playCourseWareId(boolean isMusic, String courseWareId, String courseId) {
                    if (rlAudio != null) {
                        if (isMusic) {
                            rlAudio.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void pauseCourseWareId(boolean isMusic) {
                }
            });
        }

        if (smallLiveFragment == null) {
            smallLiveFragment = SmallLiveFragment.newInstance();
            replaceFragment(R.id.content_lvie, smallLiveFragment);
            rlLive.setVisibility(LivePlayerUtils.getInstance().audioIsPlaying() ? View.VISIBLE : View.GONE);
        }
        if (smallVideoFragment == null) {
            smallVideoFragment = SmallVideoFragment.newInstance();
            replaceFragment(R.id.content_video, smallVideoFragment);
        }
        // Lets other screens switch tabs through the shared MainActivityListener, which moves both
        // the pager and the tab bar.
        MainActivityListener.getInstance().setOnSelectPositionListener(new MainActivityListener.OnSelectPositionListener() {

            @Override
            public void onPositionClick(int position) {
                selectPosition(position);
            }
        });
        showPushTip();
        initPer();
        initService();
        // Each login callback resends cached data through sendCacheIfConnected, provided the
        // device is online.
        MApp.loginGetUserListeners.add((LoginGetUserListener) this::sendCacheIfConnected);
        // User info is loaded at startup only for a logged-in user.
        if (AppUtils.isLogin()) {
            SingleHttp.getInstance().initUserInfo();
        }
        checkTime();
    }

    /**
     * Sets the shared small-window flag only when the video panel is visible; event 17 calls it
     * right after showing that panel.
     */
    private void checkSmallWindow() {
        if (rlVideo.getVisibility() == View.VISIBLE) {
            SmallVideoPlayerUtil.getInstance().smallWindowShow = true;
        }
    }

    /**
     * Runs only when a push bean is present and the user is not logged in. It stops all players
     * and hides their panels, then shows a non-cancellable dialog offering two login routes. The
     * dialog is local, so onRestart does not dismiss it.
     */
    private void showPushTip() {
        if (geTuiBean == null || AppUtils.isLogin()) {
            return;
        }
        onDestroyPlayer();
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCancelable(false);
       confirmDialog.setTitle(geTuiBean.getTitle())
                .setContent(geTuiBean.getDesc())
                .setBtLeft("找回密码")
                .setBtRight("重新登录")
                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        ARouterUtils.gotoLoginActivity(1);
                    }

                    @Override
                    public void onCancelClick() {
                        ARouterUtils.gotoMessageLoginActivity(2);
                    }
                })
                .show();
    }

    /**
     * The lock service intent is kept so onDestroy can stop the same service. MainService is bound
     * through the shared connection from MainServiceHold, and sendCacheIfConnected later reads the
     * service back from that holder.
     */
    private void initService() {

        lockService = new Intent(this, LockService.class);
        startService(lockService);
        bindService(new Intent(this, MainService.class), MainServiceHold.getServiceConnection(), BIND_AUTO_CREATE);
    }

    /**
     * Tears down all three players and hides every panel; the null checks allow calls before
     * bindView.
     */
    private void onDestroyPlayer() {
        AudioPlayerUtils.getInstance().onDestroy();
        LivePlayerUtils.getInstance().onDestory();
        SmallVideoPlayerUtil.getInstance().onDestory();
        if (rlAudio != null) {
            rlAudio.setVisibility(View.GONE);
        }
        if (rlLive != null) {
            rlLive.setVisibility(View.GONE);
        }
        if (rlVideo != null) {
            rlVideo.setVisibility(View.GONE);
        }
    }

    public void intent2Classify() {
        ARouterUtils.gotoClassify1LevelActivity();
    }

    private boolean isFirstCheck = true;

    /**
     * The asset copy runs on every call; the server time check runs only while isFirstCheck is
     * true, which it then clears.
     */
    private void initPer() {
        loadAliEncryp();
        if (isFirstCheck) {
            checkServiceTime();
            isFirstCheck = false;
        }
    }

    /**
     * Copies the bundled asset into the app's external files directory, then initialises
     * PrivateService with that path. On IOException the stack trace is printed and the service is
     * not initialised.
     */
    private void loadAliEncryp() {
        File cacheFile;
        InputStream ins;
        String filePath = getExternalFilesDir("").getAbsolutePath() + "/quamemex_encryptedApp/encryptedApp.dat";
        cacheFile = new File(filePath);
        // The asset is copied only once; when the file already exists the service is initialised
        // with it and the copy is skipped.
        if (cacheFile.exists()) {//判断文件是否已经存在缓存目录
            PrivateService.initService(getApplicationContext(), filePath);
            return;
        }
        // Creates the missing directory chain before the output stream is opened.
        if (!cacheFile.getParentFile().exists()) {
            cacheFile.getParentFile().mkdirs();
        }
        try {
            ins = getAssets().open("encryptedApp.dat");
            FileOutputStream fos = new FileOutputStream(cacheFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((byteCount = ins.read(buffer)) != -1)
                fos.write(buffer, 0, byteCount);
            ins.close();
            fos.close();
            PrivateService.initService(getApplicationContext(), filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务器时间，与本地时间相差超过两分钟时提示去设置系统时间。
     */
    private void checkServiceTime() {
        SingleHttp.getInstance().getAppConfigs(new SingleHttp.OnLoadingListener<List<AppConfigBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(List<AppConfigBean> data) {
                // Uses only the first entry keyed "serviceUnixTime" (the loop breaks after it); if
                // no entry matches, nothing happens and timeDiff is left as it was.
                for (int i = 0; i < data.size(); i++) {
                    if (!data.get(i).getConfigKey().equals("serviceUnixTime")) {
                        continue;
                    }
                    // The server value is in seconds and is converted to ms, e.g. "1000" becomes
                    // 1,000,000; a non-numeric value throws NumberFormatException.
                    long serviceUnixTime = Long.parseLong(data.get(i).getConfigValue()) * 1000;
                    long difftime = System.currentTimeMillis() - serviceUnixTime;
                    // The signed offset (local minus server) is stored globally even when it is
                    // small enough for no dialog to show.
                    MApp.timeDiff = difftime;
                    // Allowed window is ±120,000 ms; e.g. server 1,000,000 and local 1,130,000
                    // give 130,000, which shows the dialog.
                    if (difftime < -120 * 1000 || difftime > 120 * 1000) {
                        if (confirmDialog == null) {
                            confirmDialog = new ConfirmDialog(MainActivity.this);
                            confirmDialog.setCancelable(false);
                        }
                        confirmDialog.setContent("您当前系统时间不正确，可能会影响到您的学习！")
                                .setBtLeft("我知道了").setBtRight("去设置")
                                .setTitle("系统时间校验失败")
                                .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                                    @Override
                                    public void onConfirmClick() {
                                        Intent dateSettings = new Intent(Settings.ACTION_DATE_SETTINGS);
                                        startActivity(dateSettings);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        confirmDialog.dismiss();
                                    }
                                });
                        confirmDialog.show();
                    }
                    break;
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private int getContentAudioHeight() {
        // Measuring with 0,0 (UNSPECIFIED in both dimensions) gives a natural height even while
        // the panel is GONE.
        rlAudio.measure(0, 0);
        // Adds a 15 dp margin converted to pixels, e.g. 60 px panel + 30 px at density 2 = 90.
        contentAudioHeight = rlAudio.getMeasuredHeight() + DensityUtil.dip2px(this, 15);
        return contentAudioHeight;
    }

    private void initGT() {
        checkNotificationEnabled();
        initNotificationManager();
    }

    /**
     * On Android 13+, a denied permission with no rationale opens the settings dialog, and with a
     * rationale requests it under code 100, which this class does not handle.
     * shouldShowRequestPermissionRationale is also false before the first request, so a fresh
     * install takes the settings-dialog branch.
     */
    private void checkNotificationEnabled() {
        // 是否打开了通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // PERMISSION_GRANTED = 0;PERMISSION_DENIED = -1;
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                // 拒绝通知
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    // 显示去设置页面的弹窗
                    enableNotification();
                } else {
                    // 显示申请通知权限页面的弹窗
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
                }
            }
        } else {
            // Before Android 13 there is no runtime permission, so the app-wide notification
            // switch is checked instead.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
            Log.i(TAG, "is notification enabled: " + isOpened);
            if (isOpened == false) {
                // 显示跳转到设置的弹窗
                enableNotification();
            }
        }
    }

    /**
     * Shows a non-cancellable two-button dialog. The custom layout is set on the window after
     * show(), because AlertDialog installs its own content when first shown and findViewById only
     * works after that.
     */
    private void enableNotification() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_go_setting, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
        View tv_go_set = dialog.findViewById(R.id.tv_go_set);
        tv_go_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch uses the app notification settings action and differs only in
                // extras: EXTRA_APP_PACKAGE from Android 8 on, and the "app_package"/"app_uid"
                // extras on the newest and oldest branches.
                Intent localIntent = new Intent();
                //直接跳转到应用通知设置的代码
                if (Build.VERSION.SDK_INT >= 33) {
                    //Android 13及以上
                    localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    localIntent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
                    localIntent.putExtra("app_package", getPackageName());
                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Android 8.0及以上
                    localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else {
                    localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    localIntent.putExtra("app_package", getPackageName());
                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                }
                // NEW_TASK is set on the settings intent before it is started.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Channels exist only from Android 8. Creating the "chat" channel again on each launch is
     * allowed, and the system keeps the user's settings for an existing channel id.
     */
    private void initNotificationManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "普通消息", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.createNotificationChannel(channel);
    }

    /**
     * Tab页面数据
     */
    private void initTabData() {
        // Clearing first makes repeated calls rebuild exactly four entries instead of appending
        // duplicates. Learn, question and mine fragments are reused, but a new FindFragment is
        // created on every call.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        } else {
            fragmentList.clear();
        }
        if (null == learnPageFragment) {
            learnPageFragment = LearnPageFragment.newInstance();
        }
        if (null == questionLibFragment) {
            questionLibFragment = getTikuFragment();
        }
        if (null == myFragment) {
            myFragment = MineFragment.newInstance();
        }
        fragmentList.add(FindFragment.newInstance());
        fragmentList.add(learnPageFragment);
        fragmentList.add(questionLibFragment);
        fragmentList.add(myFragment);
    }

    private Fragment getTikuFragment(){
        // The question library page comes from the question feature API singleton rather than from
        // this module.
        return QuestionApi.INSTANCE.getApi().getQuestionLibFragment();
    }

    /**
     * Must run before anything that touches the views; initView calls it first.
     */
    private void bindView(View rootView) {
        vpHome = rootView.findViewById(R.id.vp_home);
        tabBottom = rootView.findViewById(R.id.tab_bottom);
        contentAudio = rootView.findViewById(R.id.content_audio);
        rlAudio = rootView.findViewById(R.id.rl_audio);
        rlLive = rootView.findViewById(R.id.rl_live);
        rlVideo = rootView.findViewById(R.id.rl_video);
    }

    /**
     * Back is handled as double-press-to-exit: a press at 10,000 ms (more than 2000 after 0) shows
     * the toast and stores 10,000; a press at 11,500 is within 2000 ms and exits the app.
     * Returning true consumes the key, so the activity is never simply finished here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityMangers.getAppManager().AppExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The mine page reloads when the user's update index
        // is non-zero, and the result is passed on to the QQ SDK listener used for sharing.
        if (resultCode == RESULT_OK) {
            if (myFragment != null && AppUtils.getUserInfoBean().getUpDateIndex() != 0) {
                myFragment.initData();
            }
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtils.getInstance().myIUiListener);
            if (requestCode == 10100) {
                if (resultCode == 10103 ||
                        resultCode == 10104 ||
                        resultCode == 11103) {
                    Tencent.handleResultData(data, ShareUtils.getInstance().myIUiListener);
                }
            }
        }
    }

    /**
     * Scrolling up slides all three panels down by the cached height, and scrolling down puts them
     * back at 0. Because the getter already adds 15 dp and this line adds another 15 dp, a 60 px
     * panel at density 2 gives 60 + 30 + 30 = 120 px.
     */
    @Override
    public void onScroll(boolean isUp) {
        if (contentAudioHeight == 0) {
            contentAudioHeight = getContentAudioHeight() + DensityUtil.dip2px(this, 15);
        }
        AnimatorUtils.getInstance().translationY(rlAudio, isUp ? contentAudioHeight : 0);
        AnimatorUtils.getInstance().translationY(rlLive, isUp ? contentAudioHeight : 0);
        AnimatorUtils.getInstance().translationY(rlVideo, isUp ? contentAudioHeight : 0);
    }

    /**
     * Moves the pager without animation and updates the tab bar; the null check ignores calls that
     * arrive before bindView.
     */
    public void selectPosition(int position) {
        if (vpHome != null) {
            vpHome.setCurrentItem(position, false);
            tabBottom.selectPosition(position);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the same lock service intent started in initService.
        stopService(lockService);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The shared listeners hold this activity through its views: each instance removes its own.
        SmallAudioListener.getInstance().getOnSmallAudioVisListeners().remove(smallAudioVisListener);
        AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener().remove(playListener);
        // Closes the shared chat socket together with the home screen.
        ChatWebSocketClient.getInstance().close();
        // unbindService throws IllegalArgumentException when the connection is not bound, so the
        // exception is caught and printed.
        try {
            unbindService(MainServiceHold.getServiceConnection());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void ItemClick(int position) {
        // A tab-bar tap changes only the pager; the tab bar itself is not told again.
        vpHome.setCurrentItem(position, false);
    }

    /**
     * 页面切换
     *
     * @param event 目标页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationEvent(SwitchTab event) {
        // The index follows the fragmentList order set in initTabData.
        selectPosition(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenLiveData event) {
        int code = event.liveCode;
        switch (code) {
            // Stops audio and video, then tells every registered audio-visibility listener to
            // hide; for this activity that only hides rlAudio and destroys nothing more. After
            // that the live fragment starts playback.
            case 9://显示直播小窗
                if (rlLive != null) {
                    rlLive.setVisibility(View.VISIBLE);
                }
                AudioPlayerUtils.getInstance().onDestroy();
                SmallVideoPlayerUtil.getInstance().onDestory();
                List<SmallAudioListener.OnSmallAudioVisListener> audioVisListeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
                if (audioVisListeners != null && audioVisListeners.size() > 0) {
                    for (int i = 0; i < audioVisListeners.size(); i++) {
                        audioVisListeners.get(i).isShow(false);
                    }
                }
                if (smallLiveFragment != null) {
                    smallLiveFragment.initVideo();
                }
                break;
            case 10://隐藏直播小窗
                if (rlLive != null) {
                    rlLive.setVisibility(View.GONE);
                }
                break;
            // Same handoff as code 9, but for the video panel. checkSmallWindow runs after the
            // panel is made visible so the shared flag becomes true, and the play source is
            // initialised before the fragment starts playing.
            case 17://显示视频小窗
                AudioPlayerUtils.getInstance().onDestroy();
                LivePlayerUtils.getInstance().onDestory();
                if (rlVideo != null) {
                    rlVideo.setVisibility(View.VISIBLE);
                }
                checkSmallWindow();
                List<SmallAudioListener.OnSmallAudioVisListener> smallAudioVisListeners = SmallAudioListener.getInstance().getOnSmallAudioVisListeners();
                if (smallAudioVisListeners != null && smallAudioVisListeners.size() > 0) {
                    for (int i = 0; i < smallAudioVisListeners.size(); i++) {
                        smallAudioVisListeners.get(i).isShow(false);
                    }
                }
                SmallVideoPlayerUtil.getInstance().initPlaySource();
                if (smallVideoFragment != null) {
                    smallVideoFragment.setOnClickListener();
                    smallVideoFragment.startPlay();
                }
                break;
            case 18://关闭视频小窗
                if (rlVideo != null) {
                    rlVideo.setVisibility(View.GONE);
                    // Closing the video window also hides the audio panel and clears the shared
                    // small-window flag.
                    rlAudio.setVisibility(View.GONE);
                }
                SmallVideoPlayerUtil.getInstance().smallWindowShow = false;
                break;
        }
    }


    /**
     * Sticky delivery lets a deletion posted before this activity registered still show the toast.
     * Removing the event stops it from being redelivered on later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteUserEvent(DeleteUserEvent event) {
        ToastUtils.show("账户注销成功");
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChange event) {
        // Cached data is resent on every network change unless the offline video screen is on top.
        if (!OfflineVideoActivity.class.getName().equals(LifecycleUtils.getTopAct().getClass().getName()))
            sendCacheIfConnected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainServiceEvent(MainService event) {
        sendCacheIfConnected();
    }

    private void sendCacheIfConnected() {
        // Nothing is sent while offline, or while the holder has no service yet; otherwise the
        // service fetches settings and the province list and sends its cache.
        if (!NetUtils.isConn(this)) return;
        MainService ms = MainServiceHold.getMs();
        if (null != ms) {
            ms.getSettingConfig(null);
            ms.sendCache();
            ms.getProvinceJson(false);
        }
    }

    private void checkNeedShowPrivacyDialog() {
        // The agreement callback is empty, so the choice made in the privacy dialog does not
        // change anything in this activity.
        if (AppUtils.isShowPrivacyDialog()) {
            ShowPrivacyUtil.show(this, agreed -> {
            });
        }
    }

    private void checkTime() {
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
}
