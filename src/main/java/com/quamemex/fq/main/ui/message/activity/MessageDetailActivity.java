package com.quamemex.fq.main.ui.message.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BaseActivity;
import com.quamemex.fq.main.ui.message.fragment.MessageDetailFragment;

import java.util.List;

/**
 * Hosts {@link MessageDetailFragment}, one category of messages (extra type; hj://message/detail links).
 */
@Route(path = "/app/ui/message/MessageDetailActivity")
public class MessageDetailActivity extends BaseActivity {

    @Override
    protected void initView(View view) {
        // -1 marks a missing extra; only then is the link's first "p" value used.
        int type = getIntent().getIntExtra("type", -1);
        if (type == -1) {
            String category = linkParam(0);
            // Only a digit string is parsed: "3" gives 3, while "a3" or no value gives 0.
            type = category == null || !category.matches("\\d+") ? 0 : Integer.parseInt(category);
        }
        addFragment(R.id.frameLayout, MessageDetailFragment.newInstance(type));
    }

    /** Value [index] of the "p" list that RouterMap links hand on, or null. */
    private String linkParam(int index) {
        Bundle parameters = getIntent().getBundleExtra("parameters");
        List<String> p = parameters == null ? null : parameters.getStringArrayList("p");
        return p == null || p.size() <= index ? null : p.get(index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
