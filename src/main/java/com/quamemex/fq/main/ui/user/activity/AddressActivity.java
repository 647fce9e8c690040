package com.quamemex.fq.main.ui.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.AddressFragment;
import com.quamemex.fq.main.utils.ARouterUtils;

/**
 * 收货地址: hosts AddressFragment (type 1 picks an address for the pay / invoice page, type 0
 * manages them). "新增地址" opens the add form (CommonActivity #1009); an added or edited address
 * (request 2009) reloads the list.
 */
@Route(path = "/app/ui/user/AddressActivity")
public class AddressActivity extends BaseActivity {

    private AddressFragment addressFragment;

    @Override
    protected void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("收货地址");
        rootView.findViewById(R.id.back).setOnClickListener(v -> finish());
        // Request 2009 brings the form's result back to onActivityResult, which reloads the list.
        rootView.findViewById(R.id.tv_add_address).setOnClickListener(v ->
                ARouterUtils.gotoCommonActivity(this, null, 2009));
        // Reuses the fragment this instance already holds instead of creating another.
        if (addressFragment == null) {
            // A missing type is 0, the manage mode.
            addressFragment = AddressFragment.newInstance(getIntent().getIntExtra("type", 0));
        }
        addFragment(R.id.rl_content, addressFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed change reloads; a cancelled form leaves the list as it was.
        if (requestCode == 2009 && resultCode == RESULT_OK && addressFragment != null) {
            addressFragment.initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }
}
