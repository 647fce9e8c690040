/*
 * Hosts GoldCoinRechargeFragment in the frameLayout of its own layout. The gold coin screen opens
 * this one with request code 1001 and refreshes only when it finishes with RESULT_OK.
 */
package com.quamemex.fq.main.ui.user.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.GoldCoinRechargeFragment;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 充值
 */
@Route(path = "/app/ui/user/GoldCoinRechargeActivity")
public class GoldCoinRechargeActivity extends BaseActivity {

    private Fragment mGoldCoinRechargeFragment;

    @Override
    protected void initView(View rootView) {
        // The fragment is created only while the field is null, so one activity object keeps a
        // single instance.
        if (mGoldCoinRechargeFragment == null) {
            mGoldCoinRechargeFragment = GoldCoinRechargeFragment.newInstance();
        }
        addFragment(R.id.frameLayout, mGoldCoinRechargeFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_coin_recharge;
    }
}
