/*
 * Hosts a subclass layout inside a shared wrapper and switches between that content and loading,
 * empty and error overlays. onCreateView inflates the wrapper, adds the layout from getLayoutId to
 * its content frame, sizes the optional status view, then calls initView with the wrapper root, so
 * subclass lookups search the whole tree. Each overlay comes from a ViewStub that is inflated on
 * first show and cached in a field, and later calls only toggle its visibility. showLoadingView
 * hides the error and empty overlays, the empty and error views hide the loading overlay, and
 * showContent hides all three; a tap on the error view's retry text calls reloadData.
 */
package com.quamemex.fq.main.base;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.ExtUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

/**
 * FileName: BaseFragment
 * 功能描述: Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 根布局
     */
    private View rootView;
    /**
     * 加载动画
     */
    private ImageView loadImage;
    /**
     * 加载布局
     */
    private View loadingView;
    /**
     * 错误布局
     */
    private View errorView;

    /**
     * 内容部分布局
     */
    private FrameLayout mContent;
    /**
     * 空数据布局
     */
    private View emptyView;
    /**
     * Static, so every instance shares it and a tap in one fragment counts against the next tap in
     * any other; it starts at 0, so the first check never reports a fast click.
     */
    private static long lastClickTime;            //记录上一次点击事件
    /**
     * Milliseconds; two clicks closer together than this count as fast.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000; //快速点击间隔


    /**
     * Must return a non-zero layout resource, because onCreateView throws when it is 0.
     */
    protected abstract int getLayoutId();

    /**
     * Receives the wrapper root, not the subclass layout, and runs after both are in place and the
     * status view has been sized.
     */
    protected abstract void initView(View view);

    /**
     * When non-null, its left button is wired to finish the host activity with RESULT_OK.
     */
    protected abstract TitleView getTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; getBundle runs only when some were set, and it runs before any
        // view exists.
        Bundle bundle = getArguments();
        if (bundle != null) {
            getBundle(bundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            throw new IllegalStateException("请初始化布局");
        }
        // The wrapper holds the content frame, the optional status view and the three overlay
        // stubs that are later looked up through rootView.
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        mContent = view.findViewById(R.id.fl_content);
        rootView = view;
        // Inflated with no parent, so the root attributes of the subclass layout are dropped and
        // the frame's default params, match parent both ways, apply instead.
        mContent.addView(View.inflate(getContext(), getLayoutId(), null));
        // Must come after rootView is assigned, because it reads rootView.
        initStatusView();
        initView(view);
        TitleView titleView = getTitle();
        if (titleView != null) {
            titleView.setLeftClickListener(v -> {
                // The click can arrive when the fragment has no activity, so it does nothing in
                // that case.
                if (getActivity() == null) return;
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            });
        }
        return view;
    }


    protected abstract void getBundle(Bundle bundle);

    private void initStatusView() {
        // The status view is optional in the wrapper; ExtUtils.setStatusHeightJvm is called only
        // when it is found.
        View statusView = rootView.findViewById(R.id.status);
        if(statusView != null){
            ExtUtils.setStatusHeightJvm(statusView);
        }
    }


    protected void showViewLoadingAnim() {

    }

    protected void cloaseViewLoaingAnim() {

    }

    /**
     * 吐丝
     *
     * @param msg
     */
    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 快速点击
     */
    public boolean isFastClick() {
        // Example: a previous click at 1000 and this one at 1500 give 500 < 1000, so it returns
        // true; the stored time moves to 1500 either way, so taps that keep coming less than a
        // second apart all count as fast.
        long time = System.currentTimeMillis();
        boolean isSlowClick = true;
        if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
            isSlowClick = false;
        }
        lastClickTime = time;
        return !isSlowClick;
    }

    /**
     * 没有数据.
     *
     * @param fullScreen
     */
    protected void showEmptyView(int... fullScreen) {
        // Returns without showing anything when the fragment has no context, as when it is not
        // attached.
        if (getContext() == null) {
            return;
        }
        hideLoadingView();
        // Inflating replaces the stub in the tree, so it can't be found a second time; the
        // inflated view is cached and only made visible on later calls.
        if (emptyView == null) {
            emptyView = ((ViewStub) rootView.findViewById(R.id.empty_view_stub)).inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        View emptyContentView = emptyView.findViewById(R.id.empty_content);
        // Only a first argument of exactly 1 stretches the content to match parent, and those
        // params stay on later calls made without the flag.
        if (fullScreen.length > 0 && fullScreen[0] == 1) {//全屏
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyContentView.setLayoutParams(params);
        }
        // Setting even a null listener marks the view clickable, so taps on the empty overlay
        // don't reach the views beneath it.
        emptyContentView.setOnClickListener(null);
        Log.i("fzg", "baseFragment_showEmptyView=" + this.getClass().getName());
        if (emptyView.getVisibility() == View.VISIBLE) {
            Log.i("fzg", "showEmptyView is VISIBLE");
        } else {
            Log.i("fzg", "showEmptyView is GONE");
        }
    }

    /**
     * 没有数据.
     */
    protected void showEmptyView(String tips, int... fullScreen) {
        if (getContext() == null) {
            return;
        }
        hideLoadingView();
        if (emptyView == null) {
            emptyView = ((ViewStub) rootView.findViewById(R.id.empty_view_stub)).inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        View emptyContentView = emptyView.findViewById(R.id.empty_content);
        TextView mTvEmpty = emptyContentView.findViewById(R.id.tv_empty);
        // The text stays on the cached view, so a later call to the overload without tips shows
        // the last tips again.
        mTvEmpty.setText(tips);
        if (fullScreen.length > 0 && fullScreen[0] == 1) {//全屏
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyContentView.setLayoutParams(params);
        }
        emptyContentView.setOnClickListener(null);
        Log.i("fzg", "baseFragment_showEmptyView=" + this.getClass().getName());
        if (emptyView.getVisibility() == View.VISIBLE) {
            Log.i("fzg", "showEmptyView is VISIBLE");
        } else {
            Log.i("fzg", "showEmptyView is GONE");
        }


    }

    /**
     * 隐藏没有数据.
     */
    protected void hideEmptyView() {
        Log.i("fzg", "baseFragment_hideEmptyView");
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Same effect as hideEmptyView, but public.
     */
    public void hideEmpty() {
        Log.i("fzg", "baseFragment_hideEmptyView");
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 错误文案,(无网络/找不到页面等等的提示).
     */
    protected void showErrorView(int... fullScreen) {
        Log.i("fzg", "showErrorView=" + this.getClass().getName());
        hideLoadingView();
        if (errorView == null) {
            errorView = ((ViewStub) rootView.findViewById(R.id.error_view_sub)).inflate();
        } else {
            errorView.setVisibility(View.VISIBLE);
        }

        // reTry and retryTv resolve the same view, so the retry target is also the text line set
        // below.
        View reTry = errorView.findViewById(R.id.tvErrorViewClick);
        ImageView image = errorView.findViewById(R.id.ivErrorImageView);
        TextView info = errorView.findViewById(R.id.tvErrorInfo);
        TextView retryTv = errorView.findViewById(R.id.tvErrorViewClick);
        View error_content = errorView.findViewById(R.id.error_content);
        if (fullScreen.length > 0 && fullScreen[0] == 1) {//全屏
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            error_content.setLayoutParams(params);
        }


        // Network state is read only when the host is a BaseActivity; any other host leaves
        // isConnet false, which selects the no-network image and texts.
        FragmentActivity activity = getActivity();
        boolean isConnet = false;
        if (activity != null && activity instanceof BaseActivity) {
            isConnet = ((BaseActivity) activity).isNetConnect();
        }
        if (isConnet) {
            image.setImageResource(R.drawable.error_top);
            info.setText("哎呀！出错了！");
            retryTv.setText("找不到请求的页面，请点击屏幕刷新");
        } else {
            image.setImageResource(R.drawable.view_net_error);
            info.setText("无法连接到网络");
            retryTv.setText("请检查网络设置后重试，或者直接反馈给我们");
        }
        // The listener is replaced on each call, not stacked; retry runs reloadData, which
        // subclasses may override, before hiding the overlay.
        reTry.setOnClickListener(v -> {
            reloadData();
            hideErrorView();
        });

    }

    /**
     * 隐藏错误信息.
     */
    protected void hideErrorView() {
        Log.i("fzg", "hideErrorView=" + this.getClass().getName());
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 重新加载数据.
     */
    protected void reloadData() {
        showViewLoadingAnim();
    }

    /**
     * 显示内容视图.
     */
    protected void showContent() {
        // Hides all three overlays so only the content frame remains.
        hideErrorView();
        hideEmptyView();
        hideLoadingView();
        if (mContent != null) {
            mContent.setVisibility(View.VISIBLE);
        }
        Log.i("fzg", "showContent");
    }

    /**
     * 隐藏内容视图.
     */
    protected void hideContent() {
        // showContent makes mContent visible again.
        mContent.setVisibility(View.GONE);
    }

    /**
     * Clears the error and empty overlays first, and looks up loadImage from the loading view
     * again on each call.
     */
    protected void showLoadingView(int... fullScreen) {
        hideErrorView();
        hideEmptyView();
        if (loadingView == null) {
            loadingView = ((ViewStub) rootView.findViewById(R.id.loading_view_stub)).inflate();
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        RelativeLayout content = loadingView.findViewById(R.id.content);
        if (content != null) {
            content.setOnClickListener(null);
        }
        loadImage = loadingView.findViewById(R.id.loading_animation);
        if (fullScreen.length > 0 && fullScreen[0] == 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (content != null) {
                content.setLayoutParams(params);
            }
        }
        // The loading_animation image must have an AnimationDrawable background, or this cast
        // fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadImage.getBackground();
        animationDrawable.start();
        Log.i("fzg", "baseFragment_showLoadingView=" + this.getClass().getName());
    }

    /**
     * 隐藏加载中.
     */
    protected void hideLoadingView() {
        // loadImage is non-null here because only showLoadingView sets loadingView, and it sets
        // loadImage too; the visibility check makes repeated hides do nothing.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            AnimationDrawable animationDrawable = (AnimationDrawable) loadImage.getBackground();
            animationDrawable.stop();
            loadingView.setVisibility(View.GONE);
            Log.i("fzg", "baseFragment_hideLoadingView=" + this.getClass().getName());
        }
    }
}
