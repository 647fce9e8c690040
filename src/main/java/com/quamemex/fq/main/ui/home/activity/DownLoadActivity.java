package com.quamemex.fq.main.ui.home.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.home.fragment.DownLoadFragment;

public class DownLoadActivity extends BaseActivity {

    private DownLoadFragment downLoadFragment;

    @Override
    protected void initView(View view) {
        // The fragment is created and added only when the frame does not already hold one,
        // for example one restored after the activity was recreated.
        if (downLoadFragment == null) {
            downLoadFragment = (DownLoadFragment) getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        }
        if (downLoadFragment == null) {
            downLoadFragment = DownLoadFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, downLoadFragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load;
    }
}
