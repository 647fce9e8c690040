/*
 * Lists PayAgreementBean entries as numbered rows. Tapping a row opens the agreement in the web
 * view screen through ARouterUtils, passing the agreement content as the URL along with a title
 * and type chosen from the item.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.ui.user.beans.PayAgreementBean;
import com.quamemex.fq.main.utils.ARouterUtils;

public class AgreementAdapter extends BaseQuickAdapter<PayAgreementBean, BaseViewHolder> {

    public AgreementAdapter() {
        super(R.layout.item_agreement_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PayAgreementBean item) {
        int position = helper.getAdapterPosition();
        // Numbering is the adapter position plus one, so the row at position 0 reads "1. "
        // followed by the name.
        helper.setText(R.id.item_course_name, position + 1 + ". " + item.getAgreementName());
        helper.itemView.setOnClickListener(v -> {
            WebViewBean bean = new WebViewBean();
            // A graduation agreement wins first. Otherwise an empty course id means the coupon
            // agreement, and any other id means a course agreement, which is the only case given
            // type 4.
            if (item.isGraduation()) {
                bean.setTitle("代付授权协议");
                bean.setType(0);
            } else if (TextUtils.isEmpty(item.getCourseId())) {
                bean.setTitle("优惠券使用协议");
                bean.setType(0);
            } else {
                bean.setTitle("课程协议");
                bean.setType(4);
            }
            bean.setUrl(item.getAgreementContent());
            ARouterUtils.gotoWebViewActivity(bean);
        });
    }
}
