package com.quamemex.fq.main.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.OrderDetailFragment;

import java.util.List;

/**
 * Hosts {@link OrderDetailFragment} (extras orderNo, orderType; hj://mall/order/detail links).
 */
@Route(path = "/app/ui/user/OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected void initView(View view) {
        String orderNo = getIntent().getStringExtra("orderNo");
        if (orderNo == null) {
            orderNo = linkParam(0);
        }
        addFragment(R.id.frameLayout, OrderDetailFragment.newInstance(getIntent().getIntExtra("orderType", 0), orderNo));
    }

    /** Value [index] of the "p" list that RouterMap links hand on, or null. */
    private String linkParam(int index) {
        Bundle parameters = getIntent().getBundleExtra("parameters");
        List<String> p = parameters == null ? null : parameters.getStringArrayList("p");
        return p == null || p.size() <= index ? null : p.get(index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
