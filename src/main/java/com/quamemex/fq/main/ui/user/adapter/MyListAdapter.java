/*
 * Binds list entries that each show an icon and a name, and shows each entry's number only while
 * type is 0.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.MyListBean;

public class MyListAdapter extends BaseQuickAdapter<MyListBean,BaseViewHolder> {
    /**
     * Read on each bind; setType does not refresh rows, so a change appears only on rows bound
     * afterwards.
     */
    private int type = 0;
    public MyListAdapter() {
        super(R.layout.adapter_my_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyListBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNumber = helper.getView(R.id.tv_number);
        tvName.setText(item.name);
        ivIcon.setImageResource(item.icon);
        if (type==0){
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(item.number);
        }else {
            tvNumber.setVisibility(View.GONE);
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
