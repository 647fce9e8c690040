/*
 * Shows the shipping progress for one order: the carrier name, the tracking number with a copy
 * action, and a list of the tracking entries from the order bean. The bean arrives through the
 * fragment arguments, and getBundle reads it. If the bean is missing, getBundle finishes the
 * activity. initView binds the views and fills them only when the bean is present.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.MyOrderListBean;
import com.quamemex.fq.main.ui.user.adapter.LogisticsAdapter;
import com.quamemex.fq.main.widget.TitleView;

public class LogisticsFragment extends BaseFragment {
    private TitleView title;
    private RecyclerView rvLogistics;
    private TextView tvName;
    private TextView orderNumber;

    private MyOrderListBean myOrderListBean;

    private View mTvCopy;

    /**
     * The order is stored under "myOrderListBean", the key that getBundle reads.
     */
    public static LogisticsFragment newInstance(MyOrderListBean myOrderListBean) {
        LogisticsFragment fragment = new LogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("myOrderListBean", myOrderListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        // getBundle finishes the activity when myOrderListBean is null; the views are then left empty.
        if (myOrderListBean == null) {
            return;
        }
        // The carrier line is built as a fixed label, the express name, and a fixed suffix.
        tvName.setText("承运人：" + myOrderListBean.getExpressName() + "快递");
        orderNumber.setText("运单号: " + myOrderListBean.getExpressNo());
        rvLogistics.setLayoutManager(new LinearLayoutManager(getContext()));
        LogisticsAdapter adapter = new LogisticsAdapter();
        rvLogistics.setAdapter(adapter);
        // The adapter receives the order's express data list as its full content.
        adapter.setNewData(myOrderListBean.getExpressdata());
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // With no arguments the method returns without finishing the activity. Then initView finds
        // a null bean and leaves the views empty.
        if (bundle == null) {
            return;
        }
        myOrderListBean = (MyOrderListBean) bundle.getSerializable("myOrderListBean");
        if (myOrderListBean == null && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_logistics;
    }

    private void onViewClicked() {
        if (getActivity() != null) {
            // Passes the tracking number to AppUtils.copyText, and only while the fragment is
            // attached to an activity.
            AppUtils.copyText(getActivity(), myOrderListBean.getExpressNo());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindView(View view) {

        title = (TitleView) view.findViewById(R.id.title);
        rvLogistics = (RecyclerView) view.findViewById(R.id.rv_logistics);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        orderNumber = (TextView) view.findViewById(R.id.order_number);
        mTvCopy = view.findViewById(R.id.tv_copy);

        // The copy control is the only view given a click listener here.
        mTvCopy.setOnClickListener(v -> onViewClicked());
    }

}
