/*
 * Binds invoice records into rows showing the name, a state label on its badge background, the
 * submission time, the organisation type and the amount.
 */
package com.quamemex.fq.main.ui.user.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.ui.user.beans.MyInvoiceBean;

public class MyInvoiceAdapter extends BaseQuickAdapter<MyInvoiceBean.Invoice, BaseViewHolder> {

    public MyInvoiceAdapter() {
        super(R.layout.item_my_invoice);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyInvoiceBean.Invoice item) {
        helper.setText(R.id.company_name, item.getName());
        // States 1 to 5 map to reviewing, approved, invoicing, shipping and completed, with 2 and
        // 3 sharing one badge; any other value, including 0, shows the rejected label.
        if (item.getState() == 1) {
            helper.setText(R.id.invoice_status, "审核中");
            helper.setBackgroundRes(R.id.invoice_status, R.drawable.verify_ing);
        } else if (item.getState() == 2) {
            helper.setText(R.id.invoice_status, "审核通过");
            helper.setBackgroundRes(R.id.invoice_status, R.drawable.verify_pass);
        } else if (item.getState() == 3) {
            helper.setText(R.id.invoice_status, "开票中");
            helper.setBackgroundRes(R.id.invoice_status, R.drawable.verify_pass);
        } else if (item.getState() == 4) {
            helper.setText(R.id.invoice_status, "发货中");
            helper.setBackgroundRes(R.id.invoice_status, R.drawable.labe_fahuo);
        } else if (item.getState() == 5) {
            helper.setText(R.id.invoice_status, "已完成");
            helper.setBackgroundRes(R.id.invoice_status, R.drawable.label_end);
        } else {
            helper.setText(R.id.invoice_status, "审核不通过");
            helper.setBackgroundRes(R.id.invoice_status, R.drawable.label_no_pass);
        }
        // Time is set only for a positive createTime, read as seconds; otherwise the view keeps
        // whatever text it already held.
        if (item.getCreateTime() > 0) {
            String submitTime = TimeUtils.millis2String(item.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
            helper.setText(R.id.submit_time, submitTime);
        }
        // 1 means an enterprise, 2 a private or non-enterprise body, and any other value shows
        // unknown.
        if (1 == item.getOrgType()) {
            helper.setText(R.id.org_type, "企业单位");
        } else if (2 == item.getOrgType()) {
            helper.setText(R.id.org_type,"私人/非企业单位");
        } else {
            helper.setText(R.id.org_type,"未知");
        }
        // Prints two decimals after a yuan sign, so 12.5 shows as ¥12.50; String.format uses the
        // default locale, which decides the decimal separator.
        helper.setText(R.id.invoice_value,"¥"+String.format("%.2f",item.getInvoiceAmount()));
    }
}
