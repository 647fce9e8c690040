/*
 * Lists the user's saved addresses and handles deleting, editing, default toggling and, in pick
 * mode, returning a chosen address. initData asks the presenter for the list; taps on row children
 * either confirm and send a delete, open the edit screen, or resend the whole address through
 * addLocation with isDef flipped. delPosition links a delete request to delLocationSuccess, which
 * removes that row, and to showFailed, which clears it. A successful addLocation clears mListData
 * and fetches the list again. Tapping a row returns a result only when the type argument is 1.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.Contract.AddressContract;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterListFragment;
import com.quamemex.fq.main.bean.AddressBean;
import com.quamemex.fq.main.dialog.ConfirmDialog;
import com.quamemex.fq.main.presenter.AddressPresenter;
import com.quamemex.fq.main.ui.user.adapter.AddressAdapter;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.view.EmptyView;
import com.quamemex.fq.main.widget.MyItemDecoration;

import java.util.HashMap;

// 地址管理模块
@SuppressWarnings("all")
public class AddressFragment extends BasePresenterListFragment<AddressPresenter, AddressContract.IAddressView, AddressBean> implements AddressContract.IAddressView {

    private AddressAdapter addressAdapter;
    /**
     * Read from the "type" argument; only 1 makes row taps return the address to the caller.
     */
    private int type;
    /**
     * -1 means no delete is in progress; it blocks a second delete until delLocationSuccess or a
     * failed request (showFailed) resets it.
     */
    private int delPosition = -1;

    public static AddressFragment newInstance(int type) {
        AddressFragment fragment = new AddressFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle == null)
            return;
        type = bundle.getInt("type");
    }

    @Override
    protected void initListener() {
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Looked up before branching, so every action uses the tapped row, and the same
            // position is captured for the delete.
            AddressBean item = mListData.get(position);
            int id = view.getId();
            if (id == R.id.ll_del) {
                if (delPosition != -1) {
                    showToast("操作频繁!");
                    return;
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setTitle("确定要删除此地址吗？")
                        .setBtRight("确定")
                        .setBtLeft("取消")
                        .setOnConfirmDialogClickListener(new ConfirmDialog.OnTwoButtonClickListener() {
                            @Override
                            public void onConfirmClick() {
                                // Recorded only on confirm, so cancelling leaves no delete
                                // pending.
                                delPosition = position;
                                HashMap<String, String> map = new HashMap<>();
                                // A delete is keyed by locationId alone, while updates also send
                                // id.
                                map.put("locationId", item.getLocationId());
                                mPresenter.delLocation(map);
                            }

                            @Override
                            public void onCancelClick() {
                                confirmDialog.dismiss();
                            }
                        }).show();
            } else if (id == R.id.ll_edit)
                ARouterUtils.gotoCommonActivity(getActivity(), item, 2009);
            else if (id == R.id.iv_is_def)
                requestData(item, view.isSelected());
        });
        addressAdapter.setOnItemClickListener((adapter, view, i) -> setResult(mListData.get(i)));
    }

    private void requestData(AddressBean addressBean, boolean isSelect) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", addressBean.getName());
        map.put("phone", addressBean.getPhone());
        map.put("address", addressBean.getAddress());
        map.put("provinceName", addressBean.getProvinceName());
        map.put("cityName", addressBean.getCityName());
        map.put("areaName", addressBean.getAreaName());
        // Flips the default: a selected icon sends "0" and an unselected one sends "1", so tapping
        // a non-default row sends isDef "1".
        map.put("isDef", isSelect ? "0" : "1");
        map.put("label", TextUtils.isEmpty(addressBean.getLabel()) ? "" : addressBean.getLabel());
        // id and LocationId make this an update of the existing address rather than a new one.
        map.put("id", String.valueOf(addressBean.getId()));
        map.put("LocationId", addressBean.getLocationId());
        mPresenter.addLocation(map);
    }

    public void setResult(AddressBean addressBean) {
        // Any other type ignores row taps.
        if (type == 1) {
            if (getActivity() == null)
                return;
            Intent intent = new Intent();
            intent.putExtra("addressBean", addressBean);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    public int getType() {
        return type;
    }

    @Override
    public void initData() {
        mPresenter.getLocation();
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected LinearLayoutManager getAdapterManger() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean isEnableRefresh() {
        return false;
    }

    @Override
    protected boolean isEnableLoadMore() {
        return false;
    }

    @Override
    protected View getAdapterFooterView() {
        return null;
    }

    @Override
    protected View getAdapterHeaderView() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        addressAdapter = new AddressAdapter();
        mRecyclerView.addItemDecoration(new MyItemDecoration(requireActivity(), 1,
                requireActivity().getResources().getDrawable(R.drawable.split_bar)));
        return addressAdapter;
    }

    @Override
    protected FrameLayout.LayoutParams getRecycleLayoutParams() {
        return null;
    }

    @Override
    protected boolean isLazyLoading() {
        return false;
    }

    @Override
    public void delLocationSuccess() {
        showToast("删除成功!");
        // Removes the row remembered at confirm time, then frees delPosition for the next delete.
        addressAdapter.remove(delPosition);
        delPosition = -1;
        // Shows the no-content view once the last row is gone.
        if (addressAdapter.getData().size() == 0)
            mAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(1, 0));
    }

    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        // A failed delete ends it too, so the next delete is not refused as too frequent.
        delPosition = -1;
    }

    @Override
    public void addLocationSuccess() {
        // Both the default toggle and any other addLocation success reload the whole list rather
        // than patching a row.
        refreshData();
    }

    public void refreshData() {
        // Clears the current rows before asking for the list again.
        mListData.clear();
        initData();
    }

    @Override
    public void showEmpty(int... orientation) {
        mAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(1, 0));
    }

    @Override
    public void autoLoadMore() {

    }
}
