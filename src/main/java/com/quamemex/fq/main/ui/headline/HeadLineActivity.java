/*
 * Headline screen opened through the ARouter path below; initView adds a HeadlineFragment from its
 * companion factory into the frameLayout container of the shared normal activity layout.
 */
package com.quamemex.fq.main.ui.headline;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.headline.fragment.HeadlineFragment;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/ui/headline/activity/HeadLineActivity")
public class HeadLineActivity extends BaseActivity {

    @Override
    protected void initView(View view) {
        addFragment(R.id.frameLayout, HeadlineFragment.Companion.newInstance());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

}
