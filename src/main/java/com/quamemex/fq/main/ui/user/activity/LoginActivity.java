/*
 * Hosts LoginFragment and decides whether the Back key may leave the login screen.
 */
package com.quamemex.fq.main.ui.user.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.LoginFragment;
import com.welvoria.ll.git.base_logic.config.AppConfig;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/ui/user/LoginActivity")
public class LoginActivity extends BaseActivity {
    private LoginFragment loginFragment;

    @Override
    protected void initView(View rootView) {
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
        }
        addFragment(R.id.frameLayout, loginFragment);

    }

    @Override
    public void onBackPressed() {
        // When AppConfig.isHJJY() is false, Back leaves only for users AppUtils.isOldUser()
        // reports as old; for anyone else it is ignored. When it is true, Back always works.
        if (!AppConfig.isHJJY()) {
            if (AppUtils.isOldUser()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
