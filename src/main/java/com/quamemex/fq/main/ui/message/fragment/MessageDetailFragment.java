/*
 * Shows a paged list of message entries for the category passed in the fragment arguments, loaded
 * through MessageSystemPresenter. getBundle reads the category, initData sends the first request,
 * and each pull-to-refresh raises page by one and requests again. Category 6 sends a different
 * request, while every other category sends appId, size 10, the current page and the category.
 * Replies reach showMessageDetailSuccess, which puts each new batch in front of what is already
 * shown and scrolls to the batch's last item. findView and initListener use the views that
 * bindView looks up.
 */
package com.quamemex.fq.main.ui.message.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.MessageSystemContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.SystemBean;
import com.quamemex.fq.main.presenter.MessageSystemPresenter;
import com.quamemex.fq.main.ui.message.adapter.MessageDetailNewAdapter;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageDetailFragment extends BasePresenterFragment<MessageSystemPresenter, MessageSystemContract.IMessageSystemView> implements MessageSystemContract.IMessageSystemView {
    private RecyclerView rvList;
    /**
     * The one list handed to the adapter; showMessageDetailSuccess changes it in place and then
     * sets it on the adapter again.
     */
    private List<SystemBean.ResultsBean> resultsBeanList = new ArrayList<>();
    private MessageDetailNewAdapter messageDetailAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private TitleView title;
    private int category;
    /**
     * Starts at 1 and only grows, once per refresh, before the request is made; getPage reports it
     * to the presenter.
     */
    private int page = 1;

    public MessageDetailFragment() {
    }

    /**
     * The "category" key must match the one getBundle reads.
     */
    public static MessageDetailFragment newInstance(int category) {
        MessageDetailFragment fragment = new MessageDetailFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListener() {
        // Load-more is off, so further pages are fetched by pulling down to refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Raised before the request, so the first pull asks for page 2.
                page++;
                getMessageData();
            }
        });
    }

    @Override
    protected void initData() {
        getMessageData();
    }

    private void getMessageData() {
        // Category 6 ignores page and always asks for page 1, size 1, with flag 1.
        if (category == 6) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "1");
            map.put("size", "" + 1);
            map.put("flag", "1");
            mPresenter.getHomeSystemMessage(map);
        } else {
            HashMap map = new HashMap<>();
            map.put("appId", "" + AppConfig.getAppId());
            map.put("size", "10");
            map.put("page", String.valueOf(page));
            map.put("category", String.valueOf(category));
            mPresenter.getMessageDetail(map);
        }
    }

    @Override
    protected MessageSystemPresenter createPresenter() {
        return new MessageSystemPresenter();
    }

    @Override
    protected void findView(View view) {
        messageDetailAdapter = new MessageDetailNewAdapter();
        messageDetailAdapter.setNewData(resultsBeanList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(messageDetailAdapter);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (null != bundle) {
            category = bundle.getInt("category");
        }
    }

    /** The page's title bar; its back button closes the page (BaseFragment). */
    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_detail;

    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    public void showMessageDetailSuccess(List<SystemBean.ResultsBean> data) {

        // Stops the refresh spinner before the empty check, so it also stops when nothing comes
        // back, even though page has already been raised.
        mRefreshLayout.finishRefresh();

        if (null == data || data.size() == 0) return;
        // Page 1 and category 6 replace the list. Any other page is prepended: page 2 with 10
        // items fills indexes 0 to 9, ahead of page 1.
        if (page == 1 || category == 6) {
            resultsBeanList.clear();
        }
        //将获取到的数据加入资讯集合，用于存放所有页面的数据;
        resultsBeanList.addAll(0, data);
        messageDetailAdapter.setNewData(resultsBeanList);

        // data.size() - 1 is the last item of the batch just inserted, for example index 9 for 10
        // items, so the view lands where the earlier content begins.
        rvList.scrollToPosition((data.size() - 1));

    }

    @Override
    protected void bindView(View bindSource) {
        rvList = bindSource.findViewById(R.id.rv_list);
        mRefreshLayout = bindSource.findViewById(R.id.refreshLayout);
        title = bindSource.findViewById(R.id.title);

    }
}
