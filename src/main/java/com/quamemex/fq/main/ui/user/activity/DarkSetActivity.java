/*
 * Hosts a single DarkSetFragment in the frameLayout container of the shared activity_normal
 * layout, opened through its router path.
 */
package com.quamemex.fq.main.ui.user.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.DarkSetFragment;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/ui/user/activity/DarkSetActivity")
public class DarkSetActivity extends BaseActivity {
    private DarkSetFragment fragment;

    @Override
    protected void initView(View rootView) {
        // A new fragment instance is created on every initView call.
        fragment = DarkSetFragment.newInstance();
        addFragment(R.id.frameLayout, fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
