/*
 * Base activity that sets a theme, forces portrait by default, makes the status bar translucent
 * and inflates a shared layout with a title bar, a content frame and lazily inflated loading,
 * empty and error stubs. onCreate runs theme, orientation, binding, ARouter injection and
 * status-bar setup, then calls the subclass hook initPage, so mBaseBinding is ready inside
 * initPage. Subclasses fill the title bar through the title and right-side helpers and switch page
 * states with the show/hide methods, which share the lazily created status views. Overriding
 * isReplaceFragment to return true changes back handling to use the fragment back stack.
 */
package com.quamemex.fq.main.base.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.databinding.ActivityBaseLayoutBinding;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.welvoria.ll.git.base_logic.utils.DarkSetManager;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;

/*
 * 类描述 : 需要绑定 xml 的 Activity 基类，可以用来参考
 */

public abstract class BaseBindActivity extends AppCompatActivity {

    protected ActivityBaseLayoutBinding mBaseBinding;
    protected Activity mActivity;
    /**
     * Read only once in onCreate, so forbidLandScape(false) has an effect only if a subclass calls
     * it before super.onCreate.
     */
    private boolean forbidLandScape = true;
    /**
     * Each status view stays null until its first show call inflates its stub; later calls only
     * toggle visibility.
     */
    private View mEmptyView;
    private View mErrorView;            //加载错误
    private View mLoadingView;        //加载中

    /**
     * Assigned in showLoadingView, so it is non-null whenever mLoadingView is, which
     * hideLoadingView relies on.
     */
    private ImageView animationIv;     //加载动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate so the window and views are built with
        // it.
        setTheme(ExtUtils.getActivityTheme());
        super.onCreate(savedInstanceState);

        if (forbidLandScape) {
            // 禁止横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_layout);
        mActivity = this;
        // Injects route arguments before initTitleBar and initPage, so subclasses can read them
        // while building the page.
        ARouter.getInstance().inject(this);

        initTitleBar();
        // The return value is ignored here; the flag matters in onBackPressed and in subclasses'
        // initPage.
        isReplaceFragment();
        initPage();
    }

    /**
     * 获取虚拟按键背景颜色
     * @return
     */
    public int getNavBarBgColor() {
        return com.welvoria.ll.git.base_logic.R.color.color_bg_module_floor;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    protected void setTitle(String title) {
        mBaseBinding.titleBar.setVisibility(View.VISIBLE);
        mBaseBinding.titleText.setText(title);

        // Routing the back arrow through onBackPressed makes it follow the same fragment
        // back-stack rules as the system back key.
        mBaseBinding.leftIcon.setOnClickListener(view -> onBackPressed());
    }

    /**
     * 设置右边文字
     * @param rightText
     */
    protected void setTitleRight(String rightText, View.OnClickListener onClickListener) {
        mBaseBinding.rightText.setText(rightText);
        mBaseBinding.rightText.setVisibility(View.VISIBLE);
        mBaseBinding.rightText.setOnClickListener(onClickListener);
    }

    /**
     * 设置右上角图标
     * @param resId
     * @param onClickListener
     */
    protected void setIconRight(int resId, View.OnClickListener onClickListener) {
        mBaseBinding.rightIcon.setImageResource(resId);
        mBaseBinding.rightIcon.setVisibility(View.VISIBLE);
        mBaseBinding.rightIcon.setOnClickListener(onClickListener);
    }

    /**
     * 布局Layou
     */
    protected abstract void initPage();
    /**
     * 跳转到Fragment
     */
    protected boolean isReplaceFragment() {
        return false;
    }

    /**
     * 初始化 TitleBar
     */
    private void initTitleBar() {
        // 沉浸式状态栏
        StatusBarUtil.setTranslucentStatus(this);
        // 据当前主题模式设置状态栏模式
        boolean dark = DarkSetManager.getGetInstance().isDarkModel();
        // 如果设置深色字体失败，则添加半透明遮罩
        if (!StatusBarUtil.setStatusBarDarkTheme(this, dark)) {
            // When dark status-bar icons cannot be set, a black overlay with alpha 0x55 keeps the
            // light status-bar content readable.
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        // 设置系统栏没有占用空间，可以在 View 上面绘制任何事物
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
    }

    /**
     * 设置布局背景图
     * @param background
     */
    protected void setBackground(Drawable background) {
        mBaseBinding.pageRoot.setBackground(background);
    }

    /**
     * 设置透明标题栏
     */
    protected void transparentTitleBar() {
        mBaseBinding.titleBar.setBackgroundColor(ContextCompat.getColor(this, com.welvoria.ll.git.base_logic.R.color.transparent));
        mBaseBinding.titleText.setTextColor(ContextCompat.getColor(this, com.welvoria.ll.git.base_logic.R.color.white));
        mBaseBinding.rightText.setTextColor(ContextCompat.getColor(this, com.welvoria.ll.git.base_logic.R.color.white));
        // 设置标题栏图标为白色
        mBaseBinding.leftIcon.setImageResource(R.drawable.back_white_icon);
    }

    /**
     * 是否禁止横屏, true 为禁止; false 为可以
     *
     * @param forbidLandScape
     */
    protected void forbidLandScape(boolean forbidLandScape) {
        this.forbidLandScape = forbidLandScape;
    }

    /**
     * 显示加载效果
     */
    protected void showLoadingView() {
        if (mLoadingView == null) {
            // Inflating a ViewStub replaces it with a visible layout, so only the later calls need
            // setVisibility.
            mLoadingView = mBaseBinding.loadingViewStub.getViewStub().inflate();
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        //解决半透明页面透过页面点击的事件问题
        mLoadingView.findViewById(R.id.content).setOnClickListener(null);
        // The image's background must be an AnimationDrawable or the cast below throws
        // ClassCastException; it is looked up again on each call.
        animationIv = mLoadingView.findViewById(R.id.loading_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) animationIv.getBackground();
        animationDrawable.start();
        Log.i("fzg", "baseBindActivity_showLoadingView=" + getClass().getName());
    }

    protected void hideLoadingView() {
        // Does nothing unless the loading view exists and is showing, so repeated calls or calls
        // before any show do no harm.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            AnimationDrawable animationDrawable = (AnimationDrawable) animationIv.getBackground();
            animationDrawable.stop();
            mLoadingView.setVisibility(View.GONE);
            Log.i("fzg", "baseBindActivity_hideLoadingView=" + getClass().getName());
        }
    }

    /**
     * 显示无数据状态
     */
    protected void showEmptyView() {
        // Loading is stopped and hidden first so the spinner does not stay over the empty state.
        hideLoadingView();
        if (mEmptyView == null) {
            mEmptyView = mBaseBinding.emptyViewStub.getViewStub().inflate();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        //解决半透明页面透过页面点击的事件问题
        mEmptyView.setOnClickListener(null);
        Log.i("fzg", "baseBindActivity_showEmptyView=" + getClass().getName());
    }

    /**
     * 显示网络错误
     * @param errorMsg
     */
    protected void showErrorView(String errorMsg) {
        hideLoadingView();
        if (mErrorView == null) {
            mErrorView = mBaseBinding.errorViewSub.getViewStub().inflate();
        }
        // Visibility is set on both the first and later calls; a freshly inflated stub is already
        // visible.
        mErrorView.setVisibility(View.VISIBLE);
        //解决半透明页面透过页面点击的事件问题
        mErrorView.setOnClickListener(null);
    }

    //显示正常状态
    protected void showContentView() {
        // The loading view is left as is; only the empty and error views are hidden.
        hideEmptyView();
        hideErrorView();
    }

    /**
     * 隐藏空页面
     */
    protected void hideEmptyView() {
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏错误页面
     */
    protected void hideErrorView() {
        if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isReplaceFragment()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Example: with two entries the top one is popped; with one entry the activity
            // finishes instead of popping to an empty container.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBaseBinding is null if the activity is destroyed before onCreate assigned it.
        if(mBaseBinding != null){
            mBaseBinding.unbind();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hands the new configuration to the shared dark-mode manager, since isDarkModel feeds the
        // status-bar choice in initTitleBar.
        DarkSetManager.getGetInstance().onConfigurationChanged(this, newConfig);
    }
}
