/*
 * Lists downloadable videos, each row showing its title and one of four download states. The state
 * decides whether the download icon, the progress or pause text, or the done icon is visible. Taps
 * on the row, the icon and the text are sent to the adapter's child click listener.
 */
package com.quamemex.fq.main.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.VideoDownBean;

public class VideoDownAdapter extends BaseQuickAdapter<VideoDownBean, BaseViewHolder> {

    public VideoDownAdapter() {
        super(R.layout.adapter_item_down);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDownBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        tvName.setText(item.getTitle());

        ImageView imgDown = helper.getView(R.id.iv_down);
        ImageView imgDone = helper.getView(R.id.img_done);
        ConstraintLayout all_bg = helper.getView(R.id.all_bg);


        // Each case sets all three views, so recycled rows are fully reset. A status outside 0 to
        // 3 leaves them as they were last bound.
        switch (item.getDownStatus()) {
            case 0://未下载
                imgDown.setVisibility(View.VISIBLE);
                imgDone.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
                break;
            case 1://下载
                imgDown.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                imgDone.setVisibility(View.GONE);
                // Shows the percent as text; for example 37 shows "37%".
                tvDesc.setText(item.getPercent() + "%");
                break;
            case 2://暂停
                imgDown.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                imgDone.setVisibility(View.GONE);
                tvDesc.setText("暂停");
                break;
            case 3://完成下载
                imgDown.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
                imgDone.setVisibility(View.VISIBLE);
                break;
        }

        // Registering the ids routes taps on these views to the adapter's child click listener,
        // which the host sets.
        helper.addOnClickListener(R.id.all_bg);
        helper.addOnClickListener(R.id.iv_down);
        helper.addOnClickListener(R.id.tv_desc);
    }


}
