package com.quamemex.fq.main.ui.home.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.ui.home.fragment.WebViewFragment;

/**
 * Hosts {@link WebViewFragment} (extra webViewBean).
 */
@Route(path = "/app/ui/home/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    @Override
    protected void initView(View view) {
        // A missing extra passes null to the fragment; an extra of another type makes this cast
        // throw.
        addFragment(R.id.frameLayout, WebViewFragment.newInstance((WebViewBean) getIntent().getSerializableExtra("webViewBean")));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
