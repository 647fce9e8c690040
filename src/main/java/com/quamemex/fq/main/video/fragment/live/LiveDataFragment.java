/*
 * Inflates fragment_live_data through BaseFragment's layout hook and adds no behaviour beyond it:
 * it reads no bundle arguments, has no title view, and initView sets nothing up.
 */
package com.quamemex.fq.main.video.fragment.live;

import android.os.Bundle;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseFragment;
import com.quamemex.fq.main.widget.TitleView;

public class LiveDataFragment extends BaseFragment {
    public static LiveDataFragment newInstance() {
        return new LiveDataFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_data;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected TitleView getTitle() {
        return null;
    }

    @Override
    protected void initView(View view) {

    }

}
