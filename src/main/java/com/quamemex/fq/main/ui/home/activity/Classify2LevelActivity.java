package com.quamemex.fq.main.ui.home.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.bean.IntentClassify2LevelActivity;
import com.quamemex.fq.main.ui.home.fragment.Classify2LevelFragment;
import com.quamemex.fq.main.utils.ARouterUtils;

import java.util.ArrayList;

/**
 * Second-level category screen: the tabs of {@link #getList()} (extra "list") in a
 * {@link Classify2LevelFragment}, with a back button and a search entry.
 */
@Route(path = ARouterUtils.ACTIVITY_CLASSIFY2_LEVEL)
public class Classify2LevelActivity extends BaseActivity {

    private ArrayList<IntentClassify2LevelActivity> list;

    @Override
    protected void initView(View view) {
        // A missing extra becomes an empty list, so getList never returns null.
        list = getIntent().getParcelableArrayListExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        view.findViewById(R.id.cflFinish).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.cflSearch).setOnClickListener(this::onViewClicked);
        // The list is set before the fragment is added, so getList is ready for it.
        addFragment(R.id.flGroup, new Classify2LevelFragment());
    }

    public ArrayList<IntentClassify2LevelActivity> getList() {
        return list;
    }

    @Override
    protected int getLayoutId() {
        // Shares the first-level layout. Its ids cflFinish, cflSearch and flGroup are used here.
        return R.layout.activity_classify1_level;
    }

    /**
     * Wired to both buttons in initView.
     */
    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cflFinish) {
            finish();
        } else if (id == R.id.cflSearch) {
            ARouterUtils.gotoSearchActivity();
        }
    }
}
