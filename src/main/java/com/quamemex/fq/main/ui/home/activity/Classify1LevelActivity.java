/*
 * First-level category screen reachable through the ARouter path below. initView binds the close
 * and search buttons to onViewClicked, then adds a new Classify1LevelFragment to the flGroup
 * container. A click on close finishes the activity, and a click on search opens the search screen
 * through ARouterUtils.
 */
package com.quamemex.fq.main.ui.home.activity;

import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.home.fragment.Classify1LevelFragment;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/ui/home/Classify1LevelActivity")
public class Classify1LevelActivity extends BaseActivity {


    @Override
    protected void initView(View view) {
        // Binding comes first so both buttons have listeners before the fragment is attached.
        bindView(view);
        Classify1LevelFragment classifyFragment = new Classify1LevelFragment();
        addFragment(R.id.flGroup, classifyFragment);
    }

    @Override
    public void setStatusBar() {// no status bar customization
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify1_level;
    }
    private View mCflFinish;
    private View mCflSearch;

    /**
     * Shared click handler; it dispatches on view id, and ids other than the two buttons are
     * ignored.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cflFinish) {
            finish();
        }else if (id == R.id.cflSearch) {
            ARouterUtils.gotoSearchActivity();
        }

    }
    /**
     * Both ids must exist in the layout, otherwise setting the listeners fails on a null view.
     */
    private void bindView(View rootView) {
        mCflFinish = rootView.findViewById(R.id.cflFinish);
        mCflSearch = rootView.findViewById(R.id.cflSearch);

            mCflFinish.setOnClickListener(this::onViewClicked);
            mCflSearch.setOnClickListener(this::onViewClicked);

    }

}
