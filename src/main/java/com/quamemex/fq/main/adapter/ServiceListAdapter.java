/*
 * Binds each ServiceBean's name into a row that reuses the activity-dialog row layout, with a
 * service icon that is the same for every row.
 */
package com.quamemex.fq.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.ServiceBean;

public class ServiceListAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {

    public ServiceListAdapter() {
        super(R.layout.adapter_activity_list_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivPic = helper.getView(R.id.iv_pic);

        tvName.setText(item.getServiceName());
        ivPic.setImageResource(R.drawable.icon_service);
    }
}
