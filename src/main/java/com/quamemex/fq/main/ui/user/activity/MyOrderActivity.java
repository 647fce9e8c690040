package com.quamemex.fq.main.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.MyOrderFragment;

import java.util.ArrayList;

/**
 * 我的订单: one {@link MyOrderFragment} a tab, each filtering by the order state that
 * MyOrderViewModel sends (5 all, 0 unpaid, 8 waiting for the group, 115 done, 2 cancelled);
 * extra position picks the tab, fromIM hands the order to the chat instead of its details.
 */
@Route(path = "/app/ui/user/MyOrderActivity")
public class MyOrderActivity extends BaseActivity {

    private final String[] names = {"全部", "待付款", "待拼单", "已完成", "已取消"};
    /**
     * Parallel to names: states[i] is the filter of tab i, so both arrays must keep the same order
     * and length.
     */
    private final int[] states = {5, 0, 8, 115, 2};

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText("我的订单");
        view.findViewById(R.id.back).setOnClickListener(v -> finish());
        boolean fromIM = getIntent().getBooleanExtra("fromIM", false);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int state : states) {
            fragments.add(MyOrderFragment.newInstance(state, fromIM));
        }
        ViewPager viewPager = view.findViewById(R.id.vp_order);
        SlidingTabLayout slideTab = view.findViewById(R.id.slide_tab);
        // Pages further than one from the visible tab lose their views and rebuild when revisited.
        viewPager.setOffscreenPageLimit(1);
        slideTab.setViewPager(viewPager, names, this, fragments);
        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range position falls back to the first tab; for example, 7 opens 全部.
        viewPager.setCurrentItem(position >= 0 && position < names.length ? position : 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }
}
