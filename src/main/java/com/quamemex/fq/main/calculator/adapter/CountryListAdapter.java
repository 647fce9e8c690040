/*
 * Binds each ExchangRateBean to a country row: the bean's integer resource id is set as the image,
 * and its name and flag strings go to two text views. A null item skips binding, and no child
 * clicks are registered here.
 */
package com.quamemex.fq.main.calculator.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.calculator.bean.ExchangRateBean;

import java.util.List;

public class CountryListAdapter extends BaseQuickAdapter<ExchangRateBean, BaseViewHolder> {
    public CountryListAdapter(int layoutResId, @Nullable List<ExchangRateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangRateBean item) {
        if (item != null) {
            helper.setImageResource(R.id.iv_country_img, item.getCountryISourceID());
            helper.setText(R.id.tv_country_name, item.getCountryName());
            helper.setText(R.id.tv_country_flag, item.getCountryFlag());
        }
    }
}
