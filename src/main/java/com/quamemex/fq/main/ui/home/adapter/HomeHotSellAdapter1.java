/*
 * Shows home-page HomeCourseBean entries in the home_hot_sell_item layout, handing each item to
 * the layout's data binding.
 */
package com.quamemex.fq.main.ui.home.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.databinding.HomeHotSellItemBinding;

public class HomeHotSellAdapter1 extends BaseQuickAdapter<HomeCourseBean, BaseViewHolder> {
    public HomeHotSellAdapter1() {
        super(R.layout.home_hot_sell_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeCourseBean homeCourseBean) {
         // DataBindingUtil.bind returns the binding already attached to a recycled row rather than
         // making a new one, and setData then refreshes the layout's expressions.
         HomeHotSellItemBinding binding = DataBindingUtil.bind(baseViewHolder.itemView);
         binding.setData(homeCourseBean);
    }
}
