package com.quamemex.fq.main.ui.user.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.MessageLoginFragment;

/**
 * Host of the phone-number step: register (type 0), SMS login (1), retrieve the password (2),
 * bind a phone (3).
 */
@Route(path = "/app/ui/user/MessageLoginActivity")
public class MessageLoginActivity extends BaseActivity {
    private int type;

    @Override
    protected void getIntentData(Intent intent) {
        // A missing extra gives 0, the register flow.
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected void initView(View rootView) {
        addFragment(R.id.frameLayout, MessageLoginFragment.newInstance(type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
