/*
 * Renders each activity result as a card. The title, description, preformatted time string and
 * location go into four text views, and the image URL is loaded into a NiceImageView through
 * GlideUtils.loadImageCrop with the adapter's context.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.ActivityBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.widget.NiceImageView;

public class HotActivityAdapter extends BaseQuickAdapter<ActivityBean.ResultsBean, BaseViewHolder> {
    public HotActivityAdapter() {
        super(R.layout.adapter_hot_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.ResultsBean item) {
        NiceImageView imageView = (NiceImageView) helper.getView(R.id.niv_pic);
        TextView name = (TextView) helper.getView(R.id.tv_name);
        TextView desc = (TextView) helper.getView(R.id.tv_desc);
        TextView time = (TextView) helper.getView(R.id.tv_time);
        // The location text is written into the view with id tv_local, held here as address.
        TextView address = (TextView) helper.getView(R.id.tv_local);

        name.setText(item.getTitle());
        desc.setText(item.getDescription());
        // getTimeStr is shown as given, with no formatting in the adapter.
        time.setText(item.getTimeStr());
        address.setText(item.getLocation());
        GlideUtils.loadImageCrop(mContext, item.getImgUrl(), imageView);

    }
}
