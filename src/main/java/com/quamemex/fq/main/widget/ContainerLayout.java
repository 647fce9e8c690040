/*
 * A FrameLayout that switches between loading, error, empty and content states by visibility.
 * After XML inflation it appends the three state views hidden, with the error view shared from
 * ErrorView. On each changed layout it picks the content view from its children. Each show method
 * makes one state visible and hides the others. It touches the content view only once that view
 * has been found, so a show call before the first layout leaves the content as it was.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.view.ErrorView;

//通过ViewGroup来实现状态切换
public class ContainerLayout extends FrameLayout {

    //管理不同状态的试图

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mContentView;


    private Context mContext;
    private LayoutInflater mInflater;
    private ImageView ivEmpty;
    private TextView tvEmpty;

    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //加载完布局时创建状态布局

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflated with attachToRoot false so the addView calls below control the order: the state
        // views follow the XML children.
        mLoadingView = mInflater.inflate(R.layout.loading_layout, this, false);
        mErrorView = ErrorView.getInstance().getNoContentView();
        mEmptyView = mInflater.inflate(R.layout.empty_layout, this, false);
        addView(mLoadingView);
        addView(mErrorView);
        addView(mEmptyView);

        // 隐藏所有其他视图
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);

        //暴露的ID
        ivEmpty = mEmptyView.findViewById(R.id.iv_empty);
    }


    //查找内容视图

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The content view is searched again only when the bounds change.
        if (!changed) {
            return;
        }

        // 获取内容视图
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            // The first RecyclerView child is kept; if there is none, the loop ends on the last
            // child, which is the empty view added above.
            mContentView = getChildAt(i);
            //只找内容显示的试图，不找各种状态的试图
            if (mContentView instanceof RecyclerView) {
                break;
            }
        }
    }

    public void showLoding() {

        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    public void showError() {
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    public void showEmpty(int status) {

        //区分不同情况的空页面
        switch (status) {
            // Status 1 switches to the no-address image and text; any other value keeps whatever
            // image was last set.
            case 1:
                ivEmpty.setImageResource(R.drawable.empty_add_address);
                if (tvEmpty != null) {
                    tvEmpty.setText("您还没有添加收货地址");
                }
                break;
        }

        mEmptyView.setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
    }

    /**
     * Same as showEmpty(status) but leaves the image and text unchanged.
     */
    public void showEmpty() {
        mEmptyView.setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        if (mContentView != null) {
            mContentView.setVisibility(GONE);
        }
    }

    public void showContent() {
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

}
