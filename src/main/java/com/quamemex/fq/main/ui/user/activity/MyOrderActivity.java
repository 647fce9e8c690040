package com.quamemex.fq.main.ui.user.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.MyOrderFragment;

import java.util.List;

/**
 * Hosts {@link MyOrderFragment} (extras position, fromIM; hj://mall/order/list links).
 */
@Route(path = "/app/ui/user/MyOrderActivity")
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void initView(View view) {
        addFragment(R.id.frameLayout, MyOrderFragment.newInstance(
                getIntent().getIntExtra("position", 0), getIntent().getBooleanExtra("fromIM", false)));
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
