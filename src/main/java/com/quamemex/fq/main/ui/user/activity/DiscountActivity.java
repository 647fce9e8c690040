package com.quamemex.fq.main.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.beans.SkidsRequest;
import com.quamemex.fq.main.ui.user.fragment.DiscountFragment;

import java.util.ArrayList;

/**
 * 优惠券: type 0 shows the user's coupons in three tabs (未使用 / 已使用 / 已过期, tab i is
 * DiscountFragment type i); type 11 is the picker of the pay page, one list of the coupons that
 * skidsRequest can use, whose choice DiscountFragment hands back with RESULT_OK.
 */
@Route(path = "/app/ui/user/DiscountActivity")
public class DiscountActivity extends BaseActivity {

    private final String[] names = {"未使用", "已使用", "已过期"};
    private SlidingTabLayout slideTab;

    @Override
    protected void initView(View rootView) {
        int type = getIntent().getIntExtra("type", 0);
        SkidsRequest skidsRequest = (SkidsRequest) getIntent().getSerializableExtra("skidsRequest");
        TextView title = rootView.findViewById(R.id.tv_title);
        slideTab = rootView.findViewById(R.id.slide_tab);
        ViewPager viewPager = rootView.findViewById(R.id.vp_order);
        rootView.findViewById(R.id.back).setOnClickListener(v -> finish());
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The picker keeps the tab machinery with one hidden tab. Its fragment type 11 lies
        // outside names, so setSlideTabTitle leaves it alone.
        if (type == 11) {
            title.setText("选择优惠券");
            slideTab.setVisibility(View.GONE);
            fragments.add(DiscountFragment.newInstance(11, skidsRequest));
            slideTab.setViewPager(viewPager, new String[]{"可用"}, this, fragments);
        } else {
            title.setText("我的优惠券");
            for (int i = 0; i < names.length; i++) {
                // The tab index is the fragment type, so the order of names must match
                // DiscountFragment types 0 to 2.
                fragments.add(DiscountFragment.newInstance(i, skidsRequest));
            }
            // All three pages stay alive, so every tab loads and can report its count.
            viewPager.setOffscreenPageLimit(names.length);
            slideTab.setViewPager(viewPager, names, this, fragments);
        }
    }

    /** Called by DiscountFragment with the count of its tab once its list has loaded. */
    public void setSlideTabTitle(int type, int total) {
        // Ignores types outside the three tabs, such as 11, and any call made before the tabs
        // exist.
        if (type >= 0 && type < names.length && slideTab != null && type < slideTab.getTabCount()) {
            // For example, type 0 with total 3 reads "未使用(3)".
            slideTab.getTitleView(type).setText(names[type] + "(" + total + ")");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount;
    }
}
