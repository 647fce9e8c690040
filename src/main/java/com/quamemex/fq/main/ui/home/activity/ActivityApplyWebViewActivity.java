package com.quamemex.fq.main.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.home.fragment.ActivityWebViewFragment;

import java.util.List;

/**
 * Hosts {@link ActivityWebViewFragment}, an event's sign-up page (extra activityCode; hj://activity/detail links).
 */
@Route(path = "/app/ui/home/ActivityApplyWebViewActivity")
public class ActivityApplyWebViewActivity extends BaseActivity {

    @Override
    protected void initView(View view) {
        // The extra comes first, then the first link parameter. It can still be null and is passed
        // on as is.
        String activityCode = getIntent().getStringExtra("activityCode");
        if (activityCode == null) {
            activityCode = linkParam(0);
        }
        addFragment(R.id.frameLayout, ActivityWebViewFragment.newInstance(activityCode));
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
