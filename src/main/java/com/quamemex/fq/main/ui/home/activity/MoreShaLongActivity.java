/*
 * Activity hosting MoreShaLongFragment in the rl_content container, with a title bar whose left
 * button finishes it. When any started activity returns a result, whatever its request or result
 * code, the fragment is told to reload its view.
 */
package com.quamemex.fq.main.ui.home.activity;

import android.content.Intent;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.home.fragment.MoreShaLongFragment;
import com.quamemex.fq.main.widget.TitleView;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/ui/home/MoreShaLongActivity")
public class MoreShaLongActivity extends BaseActivity {

    private MoreShaLongFragment mMoreShaLongFragment;

    private TitleView title;

    @Override
    protected void initView(View view) {
        bindView(view);
        // The fragment is created once and kept in a field so onActivityResult can reach the same
        // instance.
        if (mMoreShaLongFragment == null) {
            mMoreShaLongFragment = MoreShaLongFragment.newInstance();
        }
        addFragment(R.id.rl_content, mMoreShaLongFragment);
        // title is only set by bindView above, so that call has to come first.
        title.setLeftClickListener(view1 -> {
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_sha_long;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards against a result arriving before initView has created the fragment.
        if (mMoreShaLongFragment != null) {
            mMoreShaLongFragment.reLoadView();
        }
    }

    private void bindView(View rootView) {

        title = rootView.findViewById(R.id.title);

    }
}
