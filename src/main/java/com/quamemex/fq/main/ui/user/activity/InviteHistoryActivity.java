/*
 * Hosts an InviteHistoryFragment in the rl_content container of the invitation history layout,
 * opened through its router path.
 */
package com.quamemex.fq.main.ui.user.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.InviteHistoryFragment;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/ui/user/InviteHistoryActivity")
public class InviteHistoryActivity extends BaseActivity {
    private InviteHistoryFragment inviteHistoryFragment;

    @Override
    protected void initView(View rootView) {
        // The fragment is built only when the field is empty, so a repeated initView reuses the
        // same instance.
        if(inviteHistoryFragment == null){
            inviteHistoryFragment = new InviteHistoryFragment();
        }
        addFragment(R.id.rl_content, inviteHistoryFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_history;
    }
}
