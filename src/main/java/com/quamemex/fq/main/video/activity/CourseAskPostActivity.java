package com.quamemex.fq.main.video.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.video.fragment.CourseAskPostFragment;

/**
 * 课程咨询 ： 提问：向老师提交课程问题。
 * Opened through ARouterUtils.gotoCourseAskPostActivity with the "askBean" extra, which it hands
 * to CourseAskPostFragment.
 */
@Route(path = ARouterUtils.ACTIVITY_COURSEASKPOST)
public class CourseAskPostActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    @Override
    protected void initView(View convertView) {
        // The "askBean" key must match ARouterUtils. A missing extra reaches the fragment as null,
        // and a wrong type throws on this cast.
        AskBean askBean = (AskBean) getIntent().getSerializableExtra("askBean");
        // The fragment is added to frameLayout in activity_normal.
        addFragment(R.id.frameLayout, CourseAskPostFragment.Companion.newInstance(askBean));
    }
}
