/*
 * Adds a presenter and optional lazy data loading on top of BaseFragment. During
 * BaseFragment.onCreateView, initView binds views, creates and attaches the presenter, loads data
 * at once unless isLazyLoading is true, then sets listeners. For lazy fragments, onActivityCreated
 * and setUserVisibleHint both call prepareFetchData, which runs initData a single time, once the
 * view exists and the page is visible. onDestroy detaches the presenter, clears its disposables
 * and drops this fragment's pending callbacks from a handler that all instances share.
 */
package com.quamemex.fq.main.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.quamemex.fq.main.dialog.NewLoadingDialog;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.HashMap;

/**
 * 带有mPresenter的BaseFragment
 */

public abstract class BasePresenterFragment<P extends BasePresenter<V>, V extends IBaseView> extends BaseFragment implements IBaseView {

    protected P mPresenter;
    private NewLoadingDialog mNewDialogLoading;

    /**
     * UI控件是否已经inflate
     */
    protected boolean isViewInitiated;

    /**
     * 当前Fragment是否对用户可见
     */
    protected boolean isVisibleToUser;
    /**
     * 是否已加载数据
     */
    protected boolean isDataInitiated;


    /**
     * Static, so every instance posts to this one handler.
     */
    private static Handler handler = new Handler();
    private HashMap<String, Object> hashMap;
    private long showTime = 0;

    @Override
    public void showLoading(String mode) {
        // Only the string "1" asks for the full-screen overlay; null or any other value gives the
        // default size.
        if ("1".equals(mode)) {
            showLoadingView(1);
        } else {
            showLoadingView();
        }
    }


    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showFailed(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void showEmpty(int... isAll) {
        showEmptyView(isAll);
    }

    @Override
    public void showEmpty(int type, int top) {

    }

    @Override
    public void showError(String mode) {
        if ("1".equals(mode)) {
            showErrorView(1);
        } else {
            showErrorView();
        }
    }

    @Override
    public void notLogin() {

    }

    @Override
    public void againLogin() {
        prepareFetchData(true);
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        findView(view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast assumes the subclass implements V; the presenter is attached before
            // initData, so initData can already use it.
            mPresenter.attachView((V) this);
        }

        if (!isLazyLoading()) {
            /*初始化数据 不延迟的情况*/
            initData();
        }
        initListener();
    }

    /**
     * 控件绑定
     *
     * @param view
     */
    protected void bindView(View view) {

    }


    /**
     * 注意：在initView的时候调用
     */
    protected abstract void findView(View view);

    protected abstract void initData();

    /**
     * 创建方法
     *
     * @return 创建Presenter
     */
    protected abstract P createPresenter();

    protected abstract void initListener();

    protected abstract boolean isLazyLoading();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists by now, so a visible hint that arrived earlier is acted on here.
        // Example: the hint turns true before the view exists, prepareFetchData skips, and this
        // call then loads once.
        isViewInitiated = true;
        prepareFetchData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser && !isDetached()) {
            prepareFetchData(false);
        }
    }

    public void prepareFetchData(boolean forceUpdate) {
        if (forceUpdate) {
            initData();
        } else if (isLazyLoading() && isVisibleToUser && isViewInitiated && !isDataInitiated) {
            initData();
            isDataInitiated = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter.removeAllDisposable();
            mPresenter = null;
        }
        // Only callbacks posted by this fragment are removed from the shared handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(this);
        }
    }

    public void postDelayed(long duration, Runnable runnable) {
        // the shared handler is created here if it is missing
        if (handler == null) {
            handler = new Handler();
        }
        // This fragment is the token, so onDestroy can remove just these callbacks; the run time
        // is taken from uptimeMillis, the clock that postAtTime expects.
        handler.postAtTime(runnable, this, SystemClock.uptimeMillis() + duration);
    }

    /**
     * 用来传递值的集合
     *
     * @return
     */
    public HashMap<String, Object> getMap() {
        // The same map is reused and emptied on every call, so the entries from a previous caller
        // are gone once getMap is called again.
        if (hashMap == null) {
            synchronized (BasePresenterFragment.class) {
                if (hashMap == null) {
                    hashMap = new HashMap<>();
                }
            }
        }
        hashMap.clear();
        return hashMap;
    }

    /**
     * 重新加载数据.
     */
    @Override
    protected void reloadData() {
        super.reloadData();
        // Runs after the base call, which calls showViewLoadingAnim first.
        initData();
    }

    public void showNewLoadingDialog() {

    }

    public void hideNewLoadingDialog() {

    }

}
