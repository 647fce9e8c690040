package com.quamemex.fq.main.ui.home.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.home.fragment.DownLoadFragment;

public class DownLoadActivity extends BaseActivity {

    private DownLoadFragment downLoadFragment;

    @Override
    protected void initView(View view) {
        // The guard only avoids recreating the fragment within this instance; each initView call
        // still adds it to the frame again.
        if (downLoadFragment == null) {
            downLoadFragment = DownLoadFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, downLoadFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_load;
    }
}
