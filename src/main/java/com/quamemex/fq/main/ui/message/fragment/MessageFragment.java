/*
 * Message hub screen: a list of message categories above an embedded chat fragment. Each time the
 * page resumes, it asks the presenter for message data with the appId. getMessageSuccess rebuilds
 * the list from the five InformationBean fields, in order one to five. Tapping row n opens the
 * detail page with category n + 1. The chat child fragment is reused when the child fragment
 * manager already holds one in the container, and an error shows a no-content view in the list.
 */
package com.quamemex.fq.main.ui.message.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.MessageContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.presenter.MessagePresenter;
import com.quamemex.fq.main.ui.message.adapter.MessageAdapter;
import com.quamemex.fq.main.ui.msg.fragment.MsgNewFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.view.ErrorView;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Describe 消息页面fragment
 */

public class MessageFragment extends BasePresenterFragment<MessagePresenter, MessageContract.IMessageView>
        implements MessageContract.IMessageView {

    private TitleView title;
    private RecyclerView msgRecycler;
    private FrameLayout container;
    private NestedScrollView scrollView;

    private MessageAdapter mAdapter;

    /**
     * Created on the first successful reply and then cleared and refilled on later ones; it is the
     * list the adapter shows.
     */
    private ArrayList<InformationBean.MessageInfo> list;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected void initListener() {
        // Row position maps to category by adding one, so the order of adds in getMessageSuccess
        // decides what each row opens: the third row, position 2, opens category 3.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap that isFastClick reports as too soon is dropped, so one quick double tap does
            // not open two detail pages.
            if (isFastClick()) return;
            ARouterUtils.gotoMessageDetailActivity(position + 1);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap map = new HashMap<>();
        map.put("appId", "" + AppConfig.getAppId());
        mPresenter.getMessageData(map);
    }

    private MsgNewFragment msgNewFragment;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void findView(View view) {
        mAdapter = new MessageAdapter();
        // Looks up any chat fragment the child manager already holds in chat_container, for
        // example one restored with the view, before deciding to create one.
        msgNewFragment = (MsgNewFragment) getChildFragmentManager().findFragmentById(R.id.chat_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        msgRecycler.setLayoutManager(layoutManager);
        msgRecycler.setAdapter(mAdapter);

        // The chat fragment is created and added only when the manager does not already hold one.
        if (msgNewFragment == null) {
            msgNewFragment = MsgNewFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.chat_container, msgNewFragment).commit();
        }

        StatusBarUtil.setRootViewFitsSystemWindows(requireActivity(), false);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        if (mAdapter != null) {
            mAdapter.setEmptyView(ErrorView.getInstance().getNoContentView());
        }
    }

    @Override
    public TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }


    @Override
    public void getMessageSuccess(InformationBean informationBean) {
        // Clearing rather than replacing keeps the same list object that the adapter already
        // holds.
        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        // Five entries are always added, one per getter, in the order that the row-to-category
        // mapping in initListener relies on.
        list.add(informationBean.getOne());
        list.add(informationBean.getTwo());
        list.add(informationBean.getThree());
        list.add(informationBean.getFour());
        list.add(informationBean.getFive());
        mAdapter.setNewData(list);

    }

    /**
     * 请求失败
     *
     * @param msg
     */
    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
    }

    @Override
    protected void bindView(View bindSource) {
        title = bindSource.findViewById(R.id.title);
        msgRecycler = bindSource.findViewById(R.id.msg_recycler);
        container = bindSource.findViewById(R.id.chat_container);
        scrollView = bindSource.findViewById(R.id.scroll_view);
    }
}
