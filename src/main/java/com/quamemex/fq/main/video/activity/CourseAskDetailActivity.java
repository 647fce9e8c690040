package com.quamemex.fq.main.video.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.video.fragment.CourseAskDetailFragment;

/**
 * 课程咨询 ： 问答详情。
 * Opened through ARouterUtils.gotoCourseAskDetailActivity with the "askBean" extra, which it hands
 * to CourseAskDetailFragment.
 */
@Route(path = ARouterUtils.ACTIVITY_COURSEASKDETAIL)
public class CourseAskDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    @Override
    protected void initView(View convertView) {
        // The key must match the name ARouterUtils uses. A missing extra passes null to the
        // fragment, and another type fails this cast.
        AskBean askBean = (AskBean) getIntent().getSerializableExtra("askBean");
        // The fragment goes into the frameLayout container of activity_normal.
        addFragment(R.id.frameLayout, CourseAskDetailFragment.Companion.newInstance(askBean));
    }
}
