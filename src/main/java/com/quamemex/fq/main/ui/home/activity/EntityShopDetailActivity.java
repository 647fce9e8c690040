package com.quamemex.fq.main.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.home.fragment.EntityShopDetailFragment;

import java.util.List;

/**
 * Hosts {@link EntityShopDetailFragment}, a physical goods page (extra goodId; hj://mall/goods/detail/entity links).
 */
@Route(path = "/app/ui/home/EntityShopDetailActivity")
public class EntityShopDetailActivity extends BaseActivity {

    @Override
    protected void initView(View view) {
        // The goodId extra wins; hj links carry the id as the first "p" value instead, and a link
        // without one leaves goodId null for the fragment.
        String goodId = getIntent().getStringExtra("goodId");
        if (goodId == null) {
            goodId = linkParam(0);
        }
        addFragment(R.id.frameLayout, EntityShopDetailFragment.newInstance(goodId));
    }

    /** Value [index] of the "p" list that RouterMap links hand on, or null. */
    private String linkParam(int index) {
        Bundle parameters = getIntent().getBundleExtra("parameters");
        List<String> p = parameters == null ? null : parameters.getStringArrayList("p");
        // An index past the end gives null rather than throwing.
        return p == null || p.size() <= index ? null : p.get(index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
