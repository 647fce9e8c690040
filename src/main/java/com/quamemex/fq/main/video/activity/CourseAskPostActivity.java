package com.quamemex.fq.main.video.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.video.fragment.CourseAskPostFragment;
import com.quamemex.fq.main.bean.AskBean;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Host of CourseAskPostFragment for the course Q&A; the ask comes in the "askBean" extra.
 */
@Route(path = "/app/video/activity/CourseAskPostActivity")
public class CourseAskPostActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    @Override
    protected void initView(View convertView) {
        AskBean askBean = (AskBean) getIntent().getSerializableExtra("askBean");
        addFragment(R.id.frameLayout, CourseAskPostFragment.Companion.newInstance(askBean));
    }
}
