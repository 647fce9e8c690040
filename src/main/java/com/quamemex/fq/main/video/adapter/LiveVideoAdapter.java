/*
 * Lists the video parts of a live recording, drawing the selected part's title in the accent color
 * with a play marker beside it and the other titles in white.
 */
package com.quamemex.fq.main.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;

public class LiveVideoAdapter extends BaseQuickAdapter<VideoBean.Parts, BaseViewHolder> {

    public LiveVideoAdapter() {
        super(R.layout.adapter_live_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.Parts item) {
        TextView title = helper.getView(R.id.tv_title);
        ImageView view = helper.getView(R.id.iv_video_play);
        title.setText(item.getPartName());
        // The unselected marker uses INVISIBLE rather than GONE, so it keeps its layout space
        // whichever part is selected.
        if (item.isSelect()) {
            title.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
            title.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));
        }
    }
}
