/*
 * Hosts ModificationPassWordFragment and passes it the phone, SMS code and login type that the
 * router injector puts into the package-private fields.
 */
package com.quamemex.fq.main.ui.user.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.ModificationPassWordFragment;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/ui/user/ModificationPassWordActivity")
public class ModificationPassWordActivity extends BaseActivity {
    private ModificationPassWordFragment modificationPassWordFragment;

    /**
     * These are filled from intent extras and read in initView, so they must be set before
     * initView runs; otherwise the fragment gets null strings and 0.
     */
    String phone;
    String smsCode;
    int loginType;

    @Override
    protected void initView(View rootView) {
        // The fragment is created only once per activity object, so values changed after the first
        // initView are not passed on.
        if (modificationPassWordFragment == null) {
            modificationPassWordFragment = ModificationPassWordFragment.newInstance(phone, smsCode, loginType);
        }
        addFragment(R.id.frameLayout, modificationPassWordFragment);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modification_pass_word;
    }
}
