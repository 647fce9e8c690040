/*
 * Shows a fixed list of eight gold-coin tasks, each with an icon, a description and an action
 * label. The entries come from three parallel arrays in this class, and none is loaded from
 * elsewhere. initView binds the views, attaches a vertical list adapter and hands it the built
 * entries.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.bean.MyListBean;
import com.quamemex.fq.main.ui.user.adapter.GetGoldAdapter;
import com.quamemex.fq.main.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class GetGoldFragment extends BaseFragment {
    private TitleView title;
    private RecyclerView rvGetGold;

    /**
     * Task names; index i matches status[i] and icon[i], so all three arrays must keep the same
     * order and length.
     */
    private String[] name = {"邀请好友得50金币", "分享课程得2金币",
            "实名认证得5金币", "绑定微信得5金币",
            "完善宝贝信息得2金币", "购买返换金币",
            "每周登录得2金币", "注册送5金币"};
    /**
     * Action label per task; the last two entries already read as completed.
     */
    private String[] status = {"去邀请", "去分享", "去实名",
            "去绑定", "去添加", "去选购",
            "已完成", "已完成"};
    private int[] icon = {R.drawable.gold_friend_icon, R.drawable.gold_share_icon,
            R.drawable.gold_ver_icon, R.drawable.gold_wx_icon,
            R.drawable.gold_info_icon, R.drawable.gold_buy_icon,
            R.drawable.gold_login_icon, R.drawable.gold_register_icon};
    private List<MyListBean> myListBeans = new ArrayList<>();

    public static GetGoldFragment newInstance() {
        return new GetGoldFragment();
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected TitleView getTitle() {
        return title;
    }

    @Override
    protected void initView(View view) {
        bindView(view);
        rvGetGold.setLayoutManager(new LinearLayoutManager(getContext()));
        GetGoldAdapter getGoldAdapter = new GetGoldAdapter();
        rvGetGold.setAdapter(getGoldAdapter);
        // The bound of 8 is fixed, so an extra array entry is ignored and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            MyListBean myListBean = new MyListBean(icon[i], name[i], status[i]);
            myListBeans.add(myListBean);
        }
        // The adapter is attached first and receives its data only after the whole list is built.
        getGoldAdapter.setNewData(myListBeans);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_get_gold;
    }

    private void bindView(View bindSource) {
        title = (TitleView) bindSource.findViewById(R.id.title);
        rvGetGold = (RecyclerView) bindSource.findViewById(R.id.rv_get_gold);
    }
}
