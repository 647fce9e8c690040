/*
 * Shows text options in one of two modes. Type 0 shows time options and any other type shows speed
 * options. The row whose adapter position equals the index stored in the audio player's video
 * progress bean gets the highlight colour.
 */
package com.quamemex.fq.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.AudioPlayerUtils;

public class VideoTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int currentPosition = -1;
    //0:时间  1：倍速
    private int type;

    public VideoTimeAdapter(int type) {
        super(R.layout.dialog_video_time_adapter);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(item);

        // The stored index is read again for each row at bind time, so a change in the player's
        // index appears only after the rows are rebound.
        if (type == 0) {
            currentPosition = AudioPlayerUtils.getInstance().getVideoProgressBean().getTimeIndex();
        } else {
            currentPosition = AudioPlayerUtils.getInstance().getVideoProgressBean().getSpeedIndex();
        }

        // For example, if the stored speed index is 2, only the third row gets the highlight
        // colour.
        if (currentPosition == helper.getAdapterPosition()) {
            tvTime.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        } else {
            tvTime.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
