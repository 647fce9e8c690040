/*
 * Builds a fragment page from a shared base layout inflated through data binding, reads the
 * arguments, then hands over to the subclass's initPage to fill it. Loading, empty and error
 * overlays sit in view stubs in that base layout. Each overlay is inflated on its first show and
 * afterwards only has its visibility toggled. Each show method for the empty and error overlays
 * first hides the loading overlay. showContentView clears the empty and error overlays but leaves
 * loading to hideLoadingView, and onClickReload is the hook that the overlays' reload taps call.
 */
package com.quamemex.fq.main.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.databinding.FragmentBaseLayoutBinding;

public abstract class BaseBindFragment extends Fragment {

    /**
     * Assigned in onCreateView, so every show and hide method below relies on being called after
     * onCreateView has run.
     */
    protected FragmentBaseLayoutBinding mBaseBinding;
    protected Context mContext;
    /**
     * Only the Activity overload of onAttach sets this, so it stays null if the fragment framework
     * never calls that overload.
     */
    protected Activity mHostActivity;
    /**
     * Each is null until its first show, because a ViewStub inflates at most once and the inflated
     * view is kept for later toggling.
     */
    private View mLoadingView, mEmptyView, mErrorView;
    /**
     * Set by showLoadingView and read by hideLoadingView, which only reaches it when mLoadingView
     * is non-null and visible, so a show call has already assigned it.
     */
    private ImageView animationIv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mHostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        mBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_layout, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            //获取传输过来的值
            getBundle(bundle);
        }
        // Runs after getBundle, so initPage can use values that were read from the arguments.
        initPage();
        return mBaseBinding.getRoot();
    }

    protected abstract void getBundle(Bundle bundle);

    protected abstract void initPage();

    protected void showLoadingView() {
        // Inflating a ViewStub a second time throws, so the first call inflates it and later calls
        // only make the kept view visible again.
        if (mLoadingView == null) {
            mLoadingView = mBaseBinding.loadingViewStubNew.getViewStub().inflate();
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        // Setting even a null click listener makes the overlay clickable, so taps are absorbed
        // instead of reaching the content underneath.
        mLoadingView.setOnClickListener(null);
        animationIv = mLoadingView.findViewById(R.id.loading_animation_new);
        // The cast requires the loading_animation_new image to have an animation-list background,
        // otherwise it fails with a ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) animationIv.getBackground();
        drawable.start();
        Log.i("fzg", "baseBindActivity_showLoadingView=" + this.getClass().getName());
    }

    protected void showLoadingView(int color) {
        if (mLoadingView == null) {
            mLoadingView = mBaseBinding.loadingViewStubNew.getViewStub().inflate();
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        // The argument is a color value used directly, unlike the third argument of
        // showEmptyView(int, String, int), which is a color resource id.
        mLoadingView.setBackgroundColor(color);
        mLoadingView.setOnClickListener(null);
        animationIv = mLoadingView.findViewById(R.id.loading_animation_new);
        AnimationDrawable drawable = (AnimationDrawable) animationIv.getBackground();
        drawable.start();
        Log.i("fzg", "baseBindActivity_showLoadingView=" + this.getClass().getName());
    }

    protected void hideLoadingView() {
        // Checking visibility makes repeated calls harmless, and stopping the drawable here pairs
        // with the start in showLoadingView.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            AnimationDrawable drawable = (AnimationDrawable) animationIv.getBackground();
            drawable.stop();
            mLoadingView.setVisibility(View.GONE);
            Log.i("fzg", "baseBindActivity_hideLoadingView=" + this.getClass().getName());
        }
    }

    protected void showEmptyView() {
        // The loading overlay is hidden first so its animation stops and does not remain on top of
        // the empty state.
        hideLoadingView();
        if (mEmptyView == null) {
            mEmptyView = mBaseBinding.emptyViewStub.getViewStub().inflate();
        }
        ImageView ivEmpty = mEmptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
        TextView tvReload = mEmptyView.findViewById(R.id.tv_reload);
        ivEmpty.setBackgroundResource(R.drawable.view_empty_info);
        tvEmpty.setText("暂时没有数据~");
        mEmptyView.setOnClickListener(null);
        mEmptyView.setVisibility(View.VISIBLE);
        // The listener is set again on every call; the reload text routes to onClickReload, which
        // subclasses can override.
        tvReload.setOnClickListener(v -> onClickReload());
        Log.i("fzg", "baseBindActivity_showEmptyView=" + this.getClass().getName());
    }

    protected void showEmptyView(int resId, String msg, int color) {
        hideLoadingView();
        if (mEmptyView == null) {
            mEmptyView = mBaseBinding.emptyViewStub.getViewStub().inflate();
        }
        ImageView ivEmpty = mEmptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
        TextView tvReload = mEmptyView.findViewById(R.id.tv_reload);
        tvEmpty.setText(msg);
        ivEmpty.setBackgroundResource(resId);
        // Here color is a resource id resolved through getResources(), so passing a raw color
        // value would fail the resource lookup.
        mEmptyView.setBackgroundColor(getResources().getColor(color));
        mEmptyView.setOnClickListener(null);
        mEmptyView.setVisibility(View.VISIBLE);
        tvReload.setOnClickListener(v -> onClickReload());
        Log.i("fzg", "baseBindActivity_showEmptyView=" + this.getClass().getName());
    }

    protected void showContentView() {
        // The loading overlay is not touched here, so a page whose status goes straight to content
        // must hide loading through hideLoadingView.
        hideEmptyView();
        hideErrorView();
    }

    protected void hideEmptyView() {
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
            Log.i("fzg", "baseBindActivity_hideEmptyView=" + this.getClass().getName());
        }
    }

    protected void hideErrorView() {
        if (mErrorView != null && mErrorView.getVisibility() == View.VISIBLE) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    protected void showErrorView() {
        hideLoadingView();
        if (mErrorView == null) {
            mErrorView = mBaseBinding.errorViewSub.getViewStub().inflate();
        }
        TextView tvRemark = mErrorView.findViewById(R.id.tv_remark);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setOnClickListener(null);
        // Only the remark text triggers a reload, while the rest of the overlay just absorbs taps.
        tvRemark.setOnClickListener(v -> onClickReload());
    }

    /**
     * By default this only clears the empty and error overlays, so subclasses override it to fetch
     * the data again.
     */
    protected void onClickReload() {
        showContentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBaseBinding != null) {
            mBaseBinding.unbind();
        }
    }
}
