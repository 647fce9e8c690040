/*
 * Binds each PresentBean to a gift cell. The cell shows the bean's drawable, its price formatted
 * by NumberUtils, and a highlight background only while the bean is selected.
 */
package com.quamemex.fq.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;

public class LiveGiftAdapter extends BaseQuickAdapter<PresentBean, BaseViewHolder> {

    public LiveGiftAdapter() {
        super(R.layout.adapter_live_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, PresentBean item) {
        ImageView ivGift = helper.getView(R.id.iv_gift);
        LinearLayout llGift = helper.getView(R.id.ll_gift);
        TextView price = helper.getView(R.id.gift_price_txt);
        // getResId must be a valid drawable resource id, because it is passed straight to the
        // resources lookup.
        ivGift.setImageDrawable(mContext.getResources().getDrawable(item.getResId()));

        if (item.isSelect()) {
            llGift.setBackground(mContext.getResources().getDrawable(R.drawable.shape_item_live_gift_bg));
        } else {
            // A recycled cell may still carry the selected background from an earlier item, so the
            // background is cleared explicitly.
            llGift.setBackground(null);
        }
        price.setText(NumberUtils.toString(item.getPrice()));
    }
}
