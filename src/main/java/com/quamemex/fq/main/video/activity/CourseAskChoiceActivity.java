package com.quamemex.fq.main.video.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.video.fragment.CourseAskChoiceFragment;

/**
 * 课程咨询 ： 择师：选择向哪位老师提问。
 * Opened through ARouterUtils.gotoCourseAskChoiceActivity with the "askBean" extra, which it hands
 * to CourseAskChoiceFragment.
 */
@Route(path = ARouterUtils.ACTIVITY_COURSEASKDCHOICE)
public class CourseAskChoiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    @Override
    protected void initView(View convertView) {
        // The key must match the extra name ARouterUtils puts in. If the extra is missing, null
        // goes on to the fragment; an object of another type throws here.
        AskBean askBean = (AskBean) getIntent().getSerializableExtra("askBean");
        // R.id.frameLayout is the container in activity_normal.
        addFragment(R.id.frameLayout, CourseAskChoiceFragment.Companion.newInstance(askBean));
    }
}
