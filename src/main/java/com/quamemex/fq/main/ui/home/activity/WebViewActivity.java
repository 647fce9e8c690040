package com.quamemex.fq.main.ui.home.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.ui.home.fragment.WebViewFragment;

import java.util.List;

/**
 * Hosts {@link WebViewFragment} (extra webViewBean).
 */
@Route(path = "/app/ui/home/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    @Override
    protected void initView(View view) {
        addFragment(R.id.frameLayout, WebViewFragment.newInstance((WebViewBean) getIntent().getSerializableExtra("webViewBean")));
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
