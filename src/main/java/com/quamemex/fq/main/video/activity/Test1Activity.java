/*
 * Bare activity with the plain layout and an empty initView, so it shows that layout and nothing
 * else.
 */
package com.quamemex.fq.main.video.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;

public class Test1Activity extends BaseActivity  {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    @Override
    protected void initView(View convertView) {

    }
}
