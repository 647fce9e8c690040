/*
 * Binds gift records for a live session into rows showing the sender, the gift name, the income
 * with two decimals plus a yuan suffix, and the creation time.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.LiveGiftDetailBean;
import com.quamemex.fq.main.utils.StringUtil;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

public class LiveGiftDetailAdapter extends BaseQuickAdapter<LiveGiftDetailBean,BaseViewHolder> {
    public LiveGiftDetailAdapter() {
        super(R.layout.adapter_live_gift_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGiftDetailBean item) {
        TextView tvFromName = helper.getView(R.id.tv_from_name);
        TextView tvPresentName = helper.getView(R.id.tv_prsent_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvFromName.setText(StringUtil.showStringContent(item.getFromName()));
        tvPresentName.setText(StringUtil.showStringContent(item.getPresentName()));
        tvPrice.setText(StringUtil.keepTwo(item.getTotalIncome())+"元");
        // createTime is taken as seconds; multiplying by 1000L makes the product a long, so a
        // large seconds value does not overflow an int, and 1 becomes 1000 ms.
        tvTime.setText(TimeUtil.get().format(item.getCreateTime()*1000L,"yyyy-MM-dd HH:mm:ss"));
    }
}
