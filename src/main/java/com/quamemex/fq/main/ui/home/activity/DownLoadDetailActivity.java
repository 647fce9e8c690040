package com.quamemex.fq.main.ui.home.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.home.fragment.DownLoadDetailFragment;

public class DownLoadDetailActivity extends BaseActivity {

    private DownLoadDetailFragment downLoadDetailFragment;

    @Override
    protected void initView(View view) {

        // The fragment is added without a tag or back stack entry; a copy restored by the
        // fragment manager is reused instead of adding another.
        downLoadDetailFragment = (DownLoadDetailFragment) getSupportFragmentManager().findFragmentById(R.id.framelayout);
        if (downLoadDetailFragment == null) {
            downLoadDetailFragment = DownLoadDetailFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, downLoadDetailFragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load_detail;
    }

}
