/*
 * Shows the playback definition options in a popup list, drawing the selected option's name in the
 * accent color and the rest in white.
 */
package com.quamemex.fq.main.video.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.LiveDefinitionBean;

public class LiveDefinitionAdapter extends BaseQuickAdapter<LiveDefinitionBean, BaseViewHolder> {
    public LiveDefinitionAdapter() {
        super(R.layout.adapter_live_definition_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDefinitionBean item) {
        TextView view = helper.getView(R.id.tv_desc);
        // Both branches set a color, so a recycled row never keeps the highlight of an option that
        // was selected earlier.
        if (item.isSelect()) {
            view.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        } else {
            view.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));
        }
        helper.setText(R.id.tv_desc,item.getName());
    }
}
