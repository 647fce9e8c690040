// Stand-in for XPopup 2.x (com.lxj.xpopup): impl.LoadingPopupView, a spinner with an optional title
// (XPopup.Builder.asLoading); res/layout/xpopup_center_impl_loading.xml.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hj.jinkao.afp_project.R;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_center_impl_loading;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        showTitle();
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        showTitle();
        return this;
    }

    private void showTitle() {
        TextView tv = findViewById(R.id.xpopup_tv_title);
        if (tv == null) return;
        tv.setText(title);
        tv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
