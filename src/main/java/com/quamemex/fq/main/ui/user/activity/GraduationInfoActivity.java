/*
 * Shows one graduation record in GraduationFragment, passing it the Graduation object and order
 * state read from the launching intent. The top-left icon acts as Back.
 */
package com.quamemex.fq.main.ui.user.activity;

import android.content.Intent;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.beans.Graduation;
import com.quamemex.fq.main.ui.user.fragment.GraduationFragment;

public class GraduationInfoActivity extends BaseActivity {
    private GraduationFragment graduationFragment;
    private int orderState;

    private Graduation graduation;

    @Override
    protected void initView(View rootView) {

        // This reads graduation and orderState, so getIntentData must have filled them before
        // initView runs; the second argument is the constant 1.
        if (graduationFragment == null){
            graduationFragment = GraduationFragment.newInstance(graduation,1,orderState);
        }
        addFragment(R.id.rl_content,graduationFragment);

        findViewById(R.id.left_icon).setOnClickListener(v -> {
            onBackPressed();
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_graduation_info;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // A missing extra leaves orderState at 0, and a missing graduation extra gives null, which
        // is passed on to the fragment.
        orderState = intent.getIntExtra("orderState",0);
        graduation = (Graduation) intent.getSerializableExtra("graduation");
    }

}
