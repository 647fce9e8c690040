package com.quamemex.fq.main.ui.user.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.VerificationCodeFragment;

/**
 * Host of the SMS code step for the phone and the flow (loginType) that the caller passes.
 */
@Route(path = "/app/ui/user/VerificationCodeActivity")
public class VerificationCodeActivity extends BaseActivity {
    private String phone;
    private int loginType;

    @Override
    protected void getIntentData(Intent intent) {
        // The caller may leave these out: phone is then null and loginType 0, and both go to the
        // fragment unchecked.
        phone = intent.getStringExtra("phone");
        loginType = intent.getIntExtra("loginType", 0);
    }

    @Override
    protected void initView(View rootView) {
        addFragment(R.id.frameLayout, VerificationCodeFragment.newInstance(phone, loginType));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
