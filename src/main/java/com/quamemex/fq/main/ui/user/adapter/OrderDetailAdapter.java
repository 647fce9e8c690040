/*
 * Lists the goods of an order, one MyOrderBean per row, showing the goods name, SKU name, image,
 * price passed through StringUtil.keepTwo, and quantity. The bean's type decides whether the
 * quantity (type 0) and the modify button (type 4) appear. Taps on the row and on the modify
 * button go to an optional OnItenClickListener.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.MyOrderBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;

public class OrderDetailAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {
    private OnItenClickListener onItenClickListener;

    public OrderDetailAdapter() {
        super(R.layout.adapter_order_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);//商品名称
        TextView tv_desc = helper.getView(R.id.tv_desc);//商品描述
        TextView tv_money = helper.getView(R.id.tv_money);//商品价格
        TextView tv_number = helper.getView(R.id.tv_number);//商品数量
        NiceImageView niv_pic = helper.getView(R.id.niv_pic);//商品图标
        LinearLayout ll_root = helper.getView(R.id.ll_root);
        tv_name.setText(item.getGoodsName());
        tv_desc.setText(item.getSkuName());
        GlideUtils.loadImageCrop(mContext, item.getSkuImg(), niv_pic);
        tv_money.setText(StringUtil.keepTwo(item.getSkuPrice()));
        tv_number.setText("x" + item.getSkuNum());
        // Only type 0 shows the quantity, e.g. "x2" for two units; every other type hides it.
        if (item.getType() == 0) {
            tv_number.setVisibility(View.VISIBLE);
        }else {
            tv_number.setVisibility(View.GONE);
        }
        // The modify button is visible only for type 4, but its click listener below is attached
        // on every row.
        if (item.getType() == 4) {
            helper.setVisible(R.id.graduatin_modify,true);
        } else {
            helper.setVisible(R.id.graduatin_modify,false);
        }
        // The modify callback receives only the item's state, not the bean itself.
        helper.setOnClickListener(R.id.graduatin_modify,view -> {
            if(onItenClickListener!=null){
                onItenClickListener.onModifyClick(item.getState());
            }
        });
        ll_root.setOnClickListener(v -> {
            if (onItenClickListener != null) {
                onItenClickListener.onItemClick(item);
            }
        });

    }

    /**
     * Both click targets do nothing while no listener is set.
     */
    public void setOnItenClickListener(OnItenClickListener onItenClickListener) {
        this.onItenClickListener = onItenClickListener;
    }

    public interface OnItenClickListener {
        void onItemClick(MyOrderBean bean);
        void onModifyClick(int state);
    }
}
