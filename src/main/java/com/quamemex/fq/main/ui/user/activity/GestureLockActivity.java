package com.quamemex.fq.main.ui.user.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.user.fragment.GestureLockFragment;
import com.quamemex.fq.main.utils.ARouterUtils;

/**
 * Host of the gesture lock: type 1 unlocks to turn the lock off, 2 sets a new pattern (both from
 * the security page), 3 unlocks the app at start (from the splash, which has finished by then, so
 * an unlocked start goes on to the home page).
 */
@Route(path = "/app/ui/user/GestureLockActivity")
public class GestureLockActivity extends BaseActivity {
    /**
     * Read in getIntentData so that finish and onBackPressed can check it; it is 0 when the extra
     * is missing.
     */
    private int type;

    @Override
    protected void getIntentData(Intent intent) {
        type = intent.getIntExtra("type", 0);
    }

    @Override
    protected void initView(View rootView) {
        addFragment(R.id.frameLayout, GestureLockFragment.newInstance(type));
    }

    @Override
    public void finish() {
        // Runs for every way of closing, including a finish called by the fragment.
        super.finish();
        // The start-up lock closes on a right pattern; leaving it by "switch user" logs out first.
        if (type == 3 && AppUtils.isLogin() && AppUtils.getGestureLock()) {
            ARouterUtils.gotoMainActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back must not pass the start-up lock.
        if (type != 3) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
