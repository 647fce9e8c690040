/*
 * Lists text items and colours the row at currentPosition with the highlight colour, but only
 * while the shared audio player reports that it is playing; every other row uses the plain colour.
 */
package com.quamemex.fq.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.AudioPlayerUtils;

public class HandoutAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted as soon as audio plays; -1 turns highlighting
     * off.
     */
    private int currentPosition = 0;

    public HandoutAdapter() {
        super(R.layout.adapter_hand_out);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item);

        // The play state is read only at bind time, so starting or stopping audio shows only after
        // the rows are rebound.
        if (currentPosition != -1 && helper.getAdapterPosition() == currentPosition && AudioPlayerUtils.getInstance().audioIsPlaying()) {
            tvName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_333333));
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Rebinds every row, because both the old and the new highlighted row have to change
        // colour.
        notifyDataSetChanged();
    }
}
