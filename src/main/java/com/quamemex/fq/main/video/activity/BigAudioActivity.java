/*
 * Deprecated screen that hosts the audio fragment: the routed intent's extras are injected into
 * its fields, and initView passes them to BigAudioNewFragment before placing it in the frame
 * layout.
 */
package com.quamemex.fq.main.video.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.video.fragment.BigAudioNewFragment;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 暂时无用
 */
@Deprecated
@Route(path = "/app/ui/video/activity/BigAudioActivity")
public class BigAudioActivity extends BaseActivity {
    private BigAudioNewFragment bigAudioNewFragment;


    /**
     * Playback position handed to the fragment; it stays 0 when the extra is absent, because the
     * injector falls back to the field value.
     */
    @Autowired
    int videoCurrentTime;
    @Autowired(required = false)
    int type=0;

    @Autowired(required = false)
    String courseId;
    @Autowired(required = false)
    String coursewareId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView(View convertView) {
        bigAudioNewFragment = BigAudioNewFragment.newInstance(videoCurrentTime,type,courseId,coursewareId);
        addFragment(R.id.frameLayout, bigAudioNewFragment);
    }


    @Override
    public void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
    }

}
