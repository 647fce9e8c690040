/*
 * Base activity that every screen extends: onCreate applies the theme, sets a shared shell layout,
 * injects ARouter fields, styles the status bar, reads the launching Intent, and inflates the
 * subclass layout from getLayoutId into the shell's frameLayout before handing it to initView. The
 * shell also holds lazily inflated loading, empty and error overlays, which subclasses switch with
 * the show/hide helpers, each show hiding the loading overlay first where noted. A network
 * receiver registered in onCreate and unregistered in onDestroy keeps isHaveNet current, which
 * both the error overlay text and isNetConnect read. Fragment helpers, a loading dialog,
 * fast-click detection and a fixed font scale round it out.
 */
package com.quamemex.fq.main.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.dialog.NewLoadingDialog;
import com.quamemex.fq.main.http.ChatWebSocketClient;
import com.quamemex.fq.main.receiver.NetworkConnectChangedReceiver;
import com.quamemex.fq.main.utils.NetUtils;
import com.welvoria.ll.git.base_logic.utils.DarkSetManager;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

/**
 * activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements NetworkConnectChangedReceiver.OnNetworkConnectChangedListener {
    /**
     * Public and per-instance, so subclasses can log with a tag built from their own simple class
     * name.
     */
    public String TAG = getClass().getSimpleName() + "=====>"; // 日志 TAG
    private static final int FAST_CLICK_DELAY_TIME = 1000; // 快速点击间隔
    /**
     * Static, so the fast-click window is shared by all activities in the process, not reset per
     * screen.
     */
    private static long lastClickTime;
    private FragmentTransaction fragmentTransaction;
    private FrameLayout frameLayout;//内容区域
    private View loadingView;
    private View errorView;
    private View emptyView;
    private ImageView loadingImageView;
    private NewLoadingDialog mNewDialogLoading;//加载对话框
    private NetworkConnectChangedReceiver networkReceiver;

    /**
     * Starts true, so a first "connected" callback is treated as no change and shows no toast.
     */
    private Boolean isHaveNet = true;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the chosen theme is in force when the shell layout is
        // inflated.
        setTheme(ExtUtils.getActivityTheme()); // 设置当前应用主题
        if (savedInstanceState != null) {
            savedInstanceState.remove("fragment_tag");
        }
        // The "fragment_tag" entry is removed before super.onCreate reads the saved state.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        /* 注册 ARouter */
        ARouter.getInstance().inject(this);

        /* 初始化自定义 title */
        initTitleBar();

        // Must be found before initContent, which adds the subclass layout into this container.
        frameLayout = findViewById(R.id.frameLayout);

        /* 设置布局内容 */
        Intent intent = getIntent();
        if (intent != null) {
            // Runs before initContent, so values read from the Intent are ready when initView is
            // called.
            getIntentData(intent);
        }
        initContent(getLayoutId());
        registerBroadcastReceiver();// 注册广播接收
    }
    public boolean darkFont() {
        // Dark status bar icons are asked for only when the app is not in dark mode; subclasses
        // may override.
        return !DarkSetManager.getGetInstance().isDarkModel();
    }

    public Integer statusColor() {
        return com.welvoria.ll.git.base_logic.R.color.tool_bg;
    }

    /**
     * 初始化状态栏样式
     */
    public void initTitleBar() {
        // The four arguments come from overridable hooks, so a subclass changes status bar look by
        // overriding isTransStatusBar, darkFont, statusColor or getNavBarBgColor instead of this
        // method.
        ExtUtils.setStatusBar(this, isTransStatusBar(),darkFont(), statusColor(), getNavBarBgColor());
    }

    private void initContent(int layoutId) {/* 获取布局 */
        // A subclass returning 0 from getLayoutId fails at creation rather than showing an empty
        // screen.
        if (layoutId == 0) {
            throw new IllegalStateException("请初始化布局");
        }
        /* 获取布局生成的 View */
        View view = LayoutInflater.from(this).inflate(layoutId, frameLayout, false);
        /* 添加到父布局中 */
        frameLayout.addView(view);

        /* 初始化内容区域 */
        initView(view);
    }

    public int getNavBarBgColor() {
        return com.welvoria.ll.git.base_logic.R.color.color_bg_module_floor;
    }

    public void setStatusBar() {
    }

    protected abstract int getLayoutId();

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }


    /**
     * A new transaction is begun for every call, since commit may only be called once per
     * transaction. The catch retries on another new transaction with commitAllowingStateLoss.
     */
    protected void addFragment(int id, Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            try {
                fragmentTransaction.add(id, fragment).commit();
            } catch (Exception e) {
                getSupportFragmentManager().beginTransaction().add(id, fragment).commitAllowingStateLoss();
            }
        } else {
            try {
                fragmentTransaction.replace(id, fragment).commit();
            } catch (Exception e) {
                getSupportFragmentManager().beginTransaction().replace(id, fragment).commitAllowingStateLoss();
            }
        }

    }

    /**
     * Unlike addFragment, this commits once with plain commit and has no state-loss fallback, so
     * calling it after the state is saved throws.
     */
    protected void replaceFragment(int id, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(id, fragment);
        transaction.commit();
    }

    /**
     * 初始化控件，所有抽象的都写到下面
     *
     * @param view 内容布局View (可能只在部分情况下使用这个参数，所有这里统一规定)
     */
    protected abstract void initView(View view);

    public boolean isTransStatusBar() {
        return true;
    }

    /**
     * 是否能横屏
     */
    public boolean canLandScape() {
        return true;
    }

    /**
     * 获取 Intent 中传递的值
     */
    protected void getIntentData(Intent intent) {
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        // The dialog is built on first use and reused afterwards, so repeated calls show the same
        // instance.
        if (mNewDialogLoading == null) {
            mNewDialogLoading = new NewLoadingDialog(this);
        }
        mNewDialogLoading.show();
    }

    public void hideLoadingDialog() {
        // Safe before any show, because the dialog exists only after showLoadingDialog created it.
        if (mNewDialogLoading != null) {
            mNewDialogLoading.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for the focused view when leaving the screen; with no focused
        // view there is nothing to hide.
        if (getCurrentFocus() != null) {/* 隐藏键盘 */
            final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if registration never ran, so this pairs with registerBroadcastReceiver in
        // onCreate.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * 是否快速点击
     *
     * @return true-快速点击
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Compares with the previous call from any activity: taps at 5000 ms and 5600 ms give 600
        // < 1000, so true; a tap at 6800 ms gives 1200, so false. The time is stored either way,
        // so each call starts a new window.
        boolean isFast = (time - lastClickTime) < FAST_CLICK_DELAY_TIME;
        lastClickTime = time;
        return isFast;
    }


    /**
     * 广播接收
     */
    private void registerBroadcastReceiver() {
        // Guarded so the receiver is created and registered once per activity instance.
        if (networkReceiver == null) {
            networkReceiver = new NetworkConnectChangedReceiver();
            IntentFilter intentFilter = new IntentFilter();

            /* 网络变化的 Action */
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered through a compat helper with the exported flag, for the connectivity
            // action.
            ExtUtils.registerReceiverCompat(this,networkReceiver,intentFilter, Context.RECEIVER_EXPORTED);

            /* 设置监听器 */
            networkReceiver.setOnNetworkConnectChangedListener(this);
        }
    }

    @Override
    public void OnNetworkConnectChanged(boolean isConnect, NetUtils.NetState netState) {
        // Only a change of state reports anything: repeated callbacks with the same value return
        // early. From the initial true, a false callback toasts "no connection" and stores false;
        // the next true toasts "restored" and stores true.
        if (isHaveNet == isConnect) {
            return;
        }
        if (isConnect) {
            ToastUtils.show(true, "网络已恢复");
            if(AppUtils.isLogin()){
                // On reconnect the chat websocket is set up again, but only for a logged-in user.
                ChatWebSocketClient.getInstance().initChatWebSocket();
            }
        } else {
            ToastUtils.show(true, "网络无连接");
        }
        isHaveNet = isConnect;
    }

    /**
     * 获取网络连接状态,true-连接   false-无连接
     */
    public boolean isNetConnect() {
        return isHaveNet;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // Forces font scale to 1.0 on every call, so the system font size setting never changes
        // text size in these screens.
        configuration.fontScale = 1.0f;
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    /**
     * 显示内容为空
     */
    protected void showEmptyView(int... type) {
        // Hides the loading overlay first so the empty state does not sit under a running
        // animation.
        hideLoadingView();
        Log.i("fzg","showEmptyView");
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the
        // inflated view is cached here and reused on later calls.
        if (emptyView == null) {
            ViewStub viewStub = findViewById(R.id.empty_view_stub);
            emptyView = viewStub.inflate();
        }
        View content=emptyView.findViewById(R.id.empty_content);
        // Only the first vararg is read; passing 1 makes the content fill its parent, while no
        // argument or any other value keeps the layout's own size.
        if(type.length>0&&type[0]==1){
            RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            content.setLayoutParams(lp);
        }
        // Clears any click listener, so the empty state is not tappable.
        content.setOnClickListener(null);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏内容为空
     */
    protected void hideEmptyView() {
        Log.i("fzg","hideEmptyView");
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载异常
     */
    protected void showErrorView(int... type) {
        Log.i("fzg","showErrorView");
        hideLoadingView();
        // Inflated once and cached, as with the empty overlay.
        if (errorView == null) {
            ViewStub viewStub = findViewById(R.id.error_view_sub);
            errorView = viewStub.inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        TextView tvClickView = errorView.findViewById(R.id.tvErrorViewClick);
        ImageView ivErrorImageView = errorView.findViewById(R.id.ivErrorImageView);
        TextView tvErrorInfo = errorView.findViewById(R.id.tvErrorInfo);
        TextView tvErrorViewClick = errorView.findViewById(R.id.tvErrorViewClick);
        View content=errorView.findViewById(R.id.error_content);
        if(type.length>0&&type[0]==1){
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            content.setLayoutParams(lp);
        }
        // Text and image depend on the last known network state: a live connection shows a generic
        // failure with a tap-to-refresh hint, no connection shows a network message.
        if (isHaveNet) {
            ivErrorImageView.setImageResource(R.drawable.error_top);
            tvErrorInfo.setText("哎呀！出错了！");
            tvErrorViewClick.setText("找不到请求的页面，请点击屏幕刷新");
        } else {
            ivErrorImageView.setImageResource(R.drawable.view_net_error);
            tvErrorInfo.setText("无法连接到网络");
            tvErrorViewClick.setText("请检查网络设置后重试，或者直接反馈给我们");
        }
    }

    /**
     * 隐藏加载异常
     */
    protected void hideErrorView() {
        Log.i("fzg","hideErrorView");
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载中
     */
    protected void showLoadingView(int... type) {
        Log.i("fzg","showLoadingView");
        // Same lazy, one-time inflation as the other overlays; all three loading variants share
        // this cached view.
        if (loadingView == null) {
            ViewStub viewStub = findViewById(R.id.loading_view_stub);
            loadingView = viewStub.inflate();
        }
        loadingView.setVisibility(View.VISIBLE);
        RelativeLayout mRelativeLayout = loadingView.findViewById(R.id.content);
        mRelativeLayout.setOnClickListener(null);
        loadingImageView = loadingView.findViewById(R.id.loading_animation);
        // Passing 1 as the first vararg stretches the content to fill the parent.
        if(type.length>0&&type[0]==1){
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRelativeLayout.setLayoutParams(lp);
        }
        ((AnimationDrawable) loadingImageView.getBackground()).start();

    }

    /**
     * 显示加载中
     */
    protected void showLoadingView(String content, int... type) {
        Log.i("fzg","showLoadingView");
        if (loadingView == null) {
            ViewStub viewStub = findViewById(R.id.loading_view_stub);
            loadingView = viewStub.inflate();
        }
        loadingView.setVisibility(View.VISIBLE);
        RelativeLayout mRelativeLayout = loadingView.findViewById(R.id.content);
        mRelativeLayout.setOnClickListener(null);
        loadingImageView = loadingView.findViewById(R.id.loading_animation);
        // Unlike the other variant, this one also sets the loading text, including an empty
        // string.
        loadContent=loadingView.findViewById(R.id.tvLoadingInfo);
        loadContent.setText(content);
        if(type.length>0&&type[0]==1){
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRelativeLayout.setLayoutParams(lp);
        }
        ((AnimationDrawable) loadingImageView.getBackground()).start();

    }

    private TextView loadContent;
    private View viewTop;
    /**
     * 显示加载中
     */
    protected void showLoadingViewQuestion(String content, int... type) {
        Log.i("fzg","showLoadingView");
        if (loadingView == null) {
            ViewStub viewStub = findViewById(R.id.loading_view_stub);
            loadingView = viewStub.inflate();
        }
        loadingView.setVisibility(View.VISIBLE);
        RelativeLayout mRelativeLayout = loadingView.findViewById(R.id.content);
        mRelativeLayout.setOnClickListener(null);
        loadingImageView = loadingView.findViewById(R.id.loading_animation);
        viewTop = loadingView.findViewById(R.id.view_top);
        loadContent=loadingView.findViewById(R.id.tvLoadingInfo);
        // An empty content keeps whatever text the loading label already had, such as text set by
        // an earlier call.
        if (!TextUtils.isEmpty(content)){
            loadContent.setText(content);
        }

        // The top spacer is shown by default and hidden only in the full-size mode selected by
        // type 1.
        viewTop.setVisibility(View.VISIBLE);
        if(type.length>0&&type[0]==1){
            viewTop.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mRelativeLayout.setLayoutParams(lp);
        }
        ((AnimationDrawable) loadingImageView.getBackground()).start();

    }

    /**
     * 隐藏加载中
     */
    protected void hideLoadingView() {
        Log.i("fzg","hideLoadingView");
        // Acts only while visible; loadingImageView is set by whichever show variant created
        // loadingView, so it is non-null here. The animation is stopped before hiding.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            ((AnimationDrawable) loadingImageView.getBackground()).stop();
            loadingView.setVisibility(View.GONE);
        }
    }


    /**
     * 配置变化时同步深色模式
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes so the dark mode manager can react to the new
        // configuration.
        DarkSetManager.getGetInstance().onConfigurationChanged(this, newConfig);
    }
}
