/*
 * Shows each CompanyBean as an item_company row whose only bound content is its entName in
 * item_company_name.
 */
package com.quamemex.fq.main.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.ui.user.beans.CompanyBean;

public class CompanyAdapter extends BaseQuickAdapter<CompanyBean, BaseViewHolder> {

    public CompanyAdapter() {
        super(R.layout.item_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {

        helper.setText(R.id.item_company_name, item.getEntName());
    }
}
