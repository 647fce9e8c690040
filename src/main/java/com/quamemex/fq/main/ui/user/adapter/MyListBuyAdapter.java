/*
 * Supplies rows inflated from adapter_my_list_buy; convert sets nothing, so each row shows only
 * what its layout defines.
 */
package com.quamemex.fq.main.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.MyListBuyBean;

public class MyListBuyAdapter extends BaseQuickAdapter<MyListBuyBean,BaseViewHolder> {
    public MyListBuyAdapter() {
        super(R.layout.adapter_my_list_buy);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyListBuyBean item) {

    }
}
