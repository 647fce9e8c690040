package com.quamemex.fq.main.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.home.fragment.ClassShopDetailFragment;

import java.util.List;

/**
 * Hosts {@link ClassShopDetailFragment}, a course's goods page (extras goodId, openDialogNow; hj://mall/goods/detail/virtual links).
 */
@Route(path = "/app/ui/home/ClassShopDetailActivity")
public class ClassShopDetailActivity extends BaseActivity {

    @Override
    protected void initView(View view) {
        // The extra comes first, then the first link parameter. openDialogNow defaults to false.
        String goodId = getIntent().getStringExtra("goodId");
        if (goodId == null) {
            goodId = linkParam(0);
        }
        addFragment(R.id.frameLayout, ClassShopDetailFragment.newInstance(goodId, getIntent().getBooleanExtra("openDialogNow", false)));
    }

    /** Value [index] of the "p" list that RouterMap links hand on, or null. */
    private String linkParam(int index) {
        Bundle parameters = getIntent().getBundleExtra("parameters");
        List<String> p = parameters == null ? null : parameters.getStringArrayList("p");
        // Returns null if the bundle or list is missing or index is past the end. For example, a
        // list of size 1 with index 1 gives null.
        return p == null || p.size() <= index ? null : p.get(index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
