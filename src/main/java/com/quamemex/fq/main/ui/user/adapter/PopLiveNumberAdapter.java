/*
 * Shows live room numbers in a popup list, colouring the selected entry with color_EA425A and
 * every other entry with color_666666. The selected flag is read from each CommonBean and never
 * changed here, so callers must update the beans and refresh the list.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.CommonBean;

/**
 * 直播间选择弹窗的适配器
 */
public class PopLiveNumberAdapter extends BaseQuickAdapter<CommonBean, BaseViewHolder> {

    public PopLiveNumberAdapter() {
        super(R.layout.adapter_my_son_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBean item) {
        TextView tv_live_number = helper.getView(R.id.tv_live_number);
        tv_live_number.setText(item.getLiveNumber());
        if (item.isSelect()) {
            tv_live_number.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        }else {
            tv_live_number.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_666666));
        }
    }
}
