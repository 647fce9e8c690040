/*
 * Screen that shows NeedSignedAgreementsFragment in a plain frame layout and routes back presses
 * to it.
 */
package com.quamemex.fq.main.video.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.video.fragment.NeedSignedAgreementsFragment;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/ui/video/activity/NeedSignedAgreementsActivity")
public class NeedSignedAgreementsActivity extends BaseActivity {

    private NeedSignedAgreementsFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    @Override
    protected void initView(View convertView) {
        fragment = NeedSignedAgreementsFragment.newInstance();
        addFragment(R.id.frameLayout,fragment);
    }


    /**
     * super is never called, so leaving the screen depends on the fragment's onBackPressed; with a
     * null fragment, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (fragment!=null)
        fragment.onBackPressed();
    }
}
