/*
 * Shows the signed-in user's invitation history in a list and lets the user filter it by status
 * from a picker in the title bar. initData requests the full history with an empty parameter map,
 * and getInviteHistoryListSuccess stores the result in list and hands it to the adapter.
 * onSelectItem turns a picker label into a status code. filtrateData copies the matching entries
 * into filtrateList, and both lists share the one adapter. findView relies on bindView having
 * already assigned title and recyclerView.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.Contract.InviteHistoryContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.bean.InviteHistoryBean;
import com.quamemex.fq.main.presenter.InviteHistoryPresenter;
import com.quamemex.fq.main.ui.user.adapter.InviteHistoryAdapter;
import com.quamemex.fq.main.utils.PickViewUtils;
import com.quamemex.fq.main.view.EmptyView;
import com.quamemex.fq.main.widget.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteHistoryFragment extends BasePresenterFragment<InviteHistoryPresenter, InviteHistoryContract.IInviteHistoryView>
        implements InviteHistoryContract.IInviteHistoryView, PickViewUtils.OnSingleItemSelectListener<String> {

    private RecyclerView recyclerView;
    private TitleView title;
    /**
     * Full, unfiltered history from the last successful load; null until that response arrives,
     * and every filter reads from it.
     */
    private List<InviteHistoryBean> list;
    private InviteHistoryAdapter inviteHistoryAdapter;
    /**
     * Reused buffer for the filtered subset; it is cleared and refilled on each filter, so the
     * adapter may hold this same list between filters.
     */
    private List<InviteHistoryBean> filtrateList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_history;
    }

    @Override
    protected void initData() {
        showLoading("加载中");
        HashMap<String, String> hashMap = new HashMap<>();
        // The request carries no parameters, so the presenter is asked for the whole history and
        // filtering is done locally.
        mPresenter.getInviteHistory(hashMap);
    }

    @Override
    protected InviteHistoryPresenter createPresenter() {
        return new InviteHistoryPresenter();
    }

    @Override
    protected void findView(View bindSource) {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title button closes the hosting activity instead of popping a fragment.
                getActivity().finish();
            }
        });
        title.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickViewUtils.getInstance().showInvitePicker(getContext(), InviteHistoryFragment.this);
            }
        });
        // Created here rather than at the field so it exists before any picker selection reaches
        // filtrateData.
        filtrateList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        inviteHistoryAdapter = new InviteHistoryAdapter();
        inviteHistoryAdapter.setContext(getContext());
        recyclerView.setAdapter(inviteHistoryAdapter);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getInviteHistoryListSuccess(List<InviteHistoryBean> inviteHistory) {
        this.list = inviteHistory;
        // A null or empty result keeps the adapter's previous data and only attaches the
        // no-content view.
        if (inviteHistory != null && inviteHistory.size() > 0) {
            inviteHistoryAdapter.setNewData(list);
        } else {
            inviteHistoryAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 50));
        }
    }


    @Override
    public void getCheckPhoneNumberSuccess(Object bean) {

    }

    @Override
    public void getSaveMessageLog() {

    }

    @Override
    public void onSelectItem(String s) {
        // The chosen label is echoed into the title's right text even when it matches none of the
        // branches below, which leaves the list unchanged.
        title.setRightText(s);
        if ("已成功".equals(s)) {
            filtrateData(2);
        } else if ("全部".equals(s)) {
            // Detaching and reattaching the same adapter makes the RecyclerView discard the rows
            // it already laid out before the full list is applied again.
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(inviteHistoryAdapter);
            if (this.list != null && this.list.size() > 0) {
                inviteHistoryAdapter.setNewData(this.list);
            } else {
                inviteHistoryAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 50));
            }
            inviteHistoryAdapter.notifyDataSetChanged();
        } else if ("失败".equals(s)) {
            filtrateData(3);
        } else if ("邀请已发送".equals(s)) {
            filtrateData(0);
        }
    }

    /**
     * Keeps only entries whose status equals type. For example, statuses [0, 2, 2, 3] with type 2
     * leave two rows.
     */
    private void filtrateData(int type) {
        // With no loaded history the method does nothing, so the current rows and title text stay
        // as they were.
        if (this.list != null && this.list.size() > 0) {
            this.filtrateList.clear();
            for (int i = 0; i < this.list.size(); i++) {
                InviteHistoryBean inviteHistoryBean = this.list.get(i);
                if (inviteHistoryBean.getStatus() == type) {
                    this.filtrateList.add(inviteHistoryBean);
                }
            }
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(inviteHistoryAdapter);
            if (this.filtrateList != null && this.filtrateList.size() > 0) {
                inviteHistoryAdapter.setNewData(this.filtrateList);
            } else {
                // The empty filtered list is still set so rows from the previous filter do not
                // remain under the empty view.
                inviteHistoryAdapter.setNewData(this.filtrateList);
                inviteHistoryAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(0, 50));
            }
            inviteHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindView(View bindSource) {
        // Must run before findView, which attaches listeners and the adapter to these two views.
        title = (TitleView) bindSource.findViewById(R.id.title);
        recyclerView = (RecyclerView) bindSource.findViewById(R.id.recycler);
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }
}
