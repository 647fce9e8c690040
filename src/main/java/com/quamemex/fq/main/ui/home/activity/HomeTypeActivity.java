package com.quamemex.fq.main.ui.home.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.home.fragment.HomeTypeFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.widget.TitleView;

/**
 * Hosts {@link HomeTypeFragment} (extras "type" and "skuIdList"); the fragment names the title.
 */
@Route(path = ARouterUtils.ACTIVITY_HOME_TYPE)
public class HomeTypeActivity extends BaseActivity {

    private TitleView title;

    @Override
    protected void initView(View view) {
        // The title is assigned before the fragment is added, so a setTitleName call from the
        // fragment finds it set.
        title = view.findViewById(R.id.title);
        title.setLeftClickListener(v -> finish());
        // A caller that leaves the extras out gets type 0 and a null skuIdList.
        addFragment(R.id.frameLayout, HomeTypeFragment.newInstance(getIntent().getIntExtra("type", 0),
                getIntent().getStringExtra("skuIdList")));
    }

    public void setTitleName(String name) {
        title.setTitleName(name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_type;
    }
}
