/*
 * Inflates adapter_gold_coin for each GoldCoinBean without binding any data, so every row shows
 * the layout exactly as defined in XML.
 */
package com.quamemex.fq.main.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.GoldCoinBean;

public class GoldCoinAdapter extends BaseQuickAdapter<GoldCoinBean, BaseViewHolder> {
    public GoldCoinAdapter() {
        super(R.layout.adapter_gold_coin);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldCoinBean item) {

    }
}
