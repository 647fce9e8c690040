/*
 * Binds each ActivityDialogBean to a row that shows the bean's name beside a present icon, with
 * the quick-adapter base inflating and recycling the rows.
 */
package com.quamemex.fq.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.bean.store.ActivityDialogBean;

public class DialogActivityListAdapter extends BaseQuickAdapter<ActivityDialogBean, BaseViewHolder> {

    public DialogActivityListAdapter() {
        super(R.layout.adapter_activity_list_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDialogBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        tvName.setText(item.getName());
        // The icon is the same for every row; only the text depends on the item.
        ivPic.setImageResource(R.drawable.icon_present);
    }
}
