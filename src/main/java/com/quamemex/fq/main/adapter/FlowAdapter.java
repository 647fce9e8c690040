/*
 * Turns SKU entries into radio-button tags for a flow layout. Each tag is labelled with the SKU
 * name, plus a suffix when the SKU cannot be bought or has already been bought.
 */
package com.quamemex.fq.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.widget.tagview.FlowLayout;
import com.quamemex.fq.main.widget.tagview.TagAdapter;

import java.util.List;

public class FlowAdapter extends TagAdapter<EntityShopDetailBean.SkusBean> {

    private Context mContext;

    private int type;

    public FlowAdapter(Context context, List<EntityShopDetailBean.SkusBean> datas, int type) {
        super(datas);
        this.type = type;
        this.mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, EntityShopDetailBean.SkusBean infosBean) {
        // attachToRoot is false because the flow layout adds the returned view itself.
        RadioButton view = (RadioButton) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow,
                parent, false);
        if (infosBean.isCanBuy()) {
            view.setText(infosBean.getSkuName());//infosBean为当前对象
        } else {
            // SKUs that cannot be bought get the 无货 suffix after the name.
            view.setText(infosBean.getSkuName() + "(无货)");
        }
        // Runs after the stock check, so a bought SKU always shows 已买, even when it also cannot be
        // bought.
        if (infosBean.isBuyed()) {
            view.setText(infosBean.getSkuName() + "(已买)");
        }
        return view;
    }
}
