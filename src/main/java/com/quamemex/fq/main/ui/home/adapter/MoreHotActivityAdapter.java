/*
 * Binds each activity row: the title, a cropped cover image loaded through GlideUtils, and a
 * status tag. The tag's text, background and enabled state come from the item's status, its
 * participate flag and two of its times, each compared with the current clock. Every branch sets
 * all three of those tag properties, because rows are recycled and would otherwise keep an earlier
 * item's tag.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.ActivityBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;

public class MoreHotActivityAdapter extends BaseQuickAdapter<ActivityBean.ResultsBean, BaseViewHolder> {
    public MoreHotActivityAdapter() {
        // Each row inflates R.layout.adapter_activity_item, and convert runs on every bind, for
        // new and recycled rows alike.
        super(R.layout.adapter_activity_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.ResultsBean item) {
        NiceImageView ivPic = helper.getView(R.id.niv_pic);
        TextView activityTitleTxt = helper.getView(R.id.activity_title_txt);
        TextView tvActivityTag = helper.getView(R.id.tv_activity_tag);
        activityTitleTxt.setText(StringUtil.showStringContent(item.getTitle()));
        GlideUtils.loadImageCrop(mContext, item.getImgUrl(), ivPic);
        // Status 7 (over, the row opens its review) shows the tag with its own background and the
        // text and enabled state of a fresh row (the layout gives it no text), never a recycled
        // row's: no label for status 7 is set anywhere.
        if (item.getStatus() == 7) {
            tvActivityTag.setVisibility(View.VISIBLE);
            tvActivityTag.setBackgroundResource(R.drawable.shape_activity_ff3ba9e2);
            tvActivityTag.setText(null);
            tvActivityTag.setEnabled(true);
        } else {
            long registerEndTime = item.getRegisterEndTime();
            long registerStartTime = item.getStartTime();
            long endTime = item.getEndTime();
            // The comparisons below treat the item times as epoch seconds; for example
            // 1,700,000,000,123 ms becomes 1,700,000,000 here.
            long nowTime = System.currentTimeMillis() / 1000;
            // A null or empty participate status always gets the grey "已结束" (ended) tag, whatever
            // the times are.
            if (TextUtils.isEmpty(item.getParticipateStatus())) {
                tvActivityTag.setText("已结束");
                tvActivityTag.setBackgroundResource(R.drawable.shape_activity_ffb0b0b0);
                tvActivityTag.setEnabled(false);
            } else {
                // "1" gets the green "已报名" (signed up) tag until endTime passes, then the grey
                // ended tag.
                if (item.getParticipateStatus().equals("1")) {
                    if (nowTime < endTime) {
                        tvActivityTag.setText("已报名");
                        tvActivityTag.setBackgroundResource(R.drawable.shape_activity_ff34aa44);
                        tvActivityTag.setEnabled(false);
                    } else {
                        tvActivityTag.setText("已结束");
                        tvActivityTag.setBackgroundResource(R.drawable.shape_activity_ffb0b0b0);
                        tvActivityTag.setEnabled(false);
                    }
                } else {
                    // For any other status, the red sign-up tag is enabled before registerEndTime,
                    // and clicks on R.id.status_txt go to the adapter's item-child click listener;
                    // only these rows register that click.
                    if (nowTime < registerEndTime) {
                        tvActivityTag.setText("立即报名");
                        tvActivityTag.setBackgroundResource(R.drawable.shape_activity_ffe77171);
                        helper.addOnClickListener(R.id.status_txt);
                        tvActivityTag.setEnabled(true);
                    } else {

                        // Registration has closed but the activity has not ended. For example, now
                        // 1000, registerEndTime 900 and endTime 1200 give "报名已结束"; now 1300 would
                        // give "已结束".
                        if (nowTime < endTime) {

                            tvActivityTag.setText("报名已结束");
                            tvActivityTag.setBackgroundResource(R.drawable.shape_activity_ff688a6d);
                            tvActivityTag.setEnabled(false);
                        } else {
                            tvActivityTag.setText("已结束");
                            tvActivityTag.setBackgroundResource(R.drawable.shape_activity_ffb0b0b0);
                            tvActivityTag.setEnabled(false);
                        }
                    }
                }
            }
        }
    }
}
