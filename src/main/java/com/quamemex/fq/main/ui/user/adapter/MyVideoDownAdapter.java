/*
 * Binds MyListBean rows with the adapter_my_video_down layout; the only per-row work hides the
 * divider view at adapter position 1, and no bean data is read.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.MyListBean;

/**
 * 我的视频adapter
 */
public class MyVideoDownAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {

    public MyVideoDownAdapter() {
        super(R.layout.adapter_my_video_down);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyListBean item) {
        // Every other position leaves the line view's visibility unchanged.
        if (helper.getAdapterPosition() == 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
    }
}
