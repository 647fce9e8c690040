/*
 * Deprecated replay screen that first calls onDestory on the shared small video player, then hosts
 * LiveRePlayFragment and hands the back key to it.
 */
package com.quamemex.fq.main.video.activity;

import android.view.KeyEvent;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.utils.StatusBarUtil;
import com.quamemex.fq.main.video.fragment.live.LiveRePlayFragment;
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil;
import com.alibaba.android.arouter.facade.annotation.Route;

@Deprecated
@Route(path = "/app/ui/video/activity/LiveRePlayActivity")
public class LiveRePlayActivity extends BaseActivity {

    private LiveRePlayFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initView(View convertView) {
        // Runs before the replay fragment is created, so the shared small player's onDestory has
        // been called before the replay is added.
        SmallVideoPlayerUtil.getInstance().onDestory();
        fragment = LiveRePlayFragment.newInstance();
        addFragment(R.id.frameLayout,fragment);
    }


    public void setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
    }

    /**
     * A back-key press is consumed here and never reaches super, so the activity does not finish
     * by itself and closing is left to the fragment's getBack; if the fragment is null the press
     * is still swallowed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写返回键 --因为不想让他执行finish() 再做下面的操作；
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fragment != null)
                fragment.getBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
