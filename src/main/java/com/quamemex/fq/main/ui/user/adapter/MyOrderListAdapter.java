/*
 * Binds one order per row: the outer bean gives the item count, paid amount and order state, while
 * its first inner item gives the order number, goods name, image and creation time. convert fills
 * the text and image first. It then switches on the state to pick the status text and badge
 * background, and calls changUI to recolour the row's five text views in either the grey cancelled
 * scheme or the normal scheme. A row whose outer order number is null or whose item list is empty
 * is left as it was, so a recycled view keeps what it showed before.
 */
package com.quamemex.fq.main.ui.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.ui.user.beans.MyOrderInner;
import com.quamemex.fq.main.ui.user.beans.MyOrderOuter;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.utils.NumberUtils;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.util.List;

/**
 * 我的订单界面列表类型适配器
 */
public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderOuter, BaseViewHolder> {

    /**
     * Every row uses the single adapter_my_order_list layout.
     */
    public MyOrderListAdapter() {
        super(R.layout.adapter_my_order_list);
    }

    /**
     * The row details are read before the status switch, and recolouring happens inside the switch
     * after the badge text is set, so a row always ends up with colours that match its current
     * state.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyOrderOuter item) {
        // When the outer order number is null nothing is set, so the row keeps the text and
        // colours of whatever order it showed earlier.
        if (item.getOrderNo() != null) {
            // A null or empty item list is skipped here.
            if (item.getItems() == null || item.getItems().size() == 0) {
                return;
            }
            // The first inner item stands for the whole order here; later items only add to the
            // count shown in tv_number.
            MyOrderInner myOrderInner = item.getItems().get(0);
            TextView tv_status = helper.getView(R.id.tv_status);//订单状态
            TextView tv_order_no = helper.getView(R.id.tv_order_no);//订单号
            NiceImageView ni_pic = helper.getView(R.id.ni_pic);//商品图标
            TextView tv_goods_name = helper.getView(R.id.tv_goods_name);//商品名
            TextView tv_number = helper.getView(R.id.tv_number);//件数
            TextView tv_real_money = helper.getView(R.id.tv_real_money);//实付款
            TextView tv_time = helper.getView(R.id.tv_time);//下单时间

            //订单号
            tv_order_no.setText("订单号:" + myOrderInner.getOrderNo());
            // Name, count, price, time and image are set together. The count is the size of the
            // inner list, so three items show "3 件商品". The price is the outer real price, not a
            // sum over the items.
            if (item.getItems() != null && item.getItems().size() > 0) {
                MyOrderInner bean = item.getItems().get(0);
                tv_goods_name.setText(bean.getGoodsName());
                tv_number.setText(item.getItems().size() + " 件商品");
                tv_real_money.setText("¥" + NumberUtils.keepTwoDecimal(item.getRealPrice()));
                // The stored creation time is multiplied by 1000 before formatting, so it is read
                // as seconds and turned into milliseconds; the 1000L literal makes the product a
                // long when the getter returns an integer type.
                String time = TimeUtil.get().format(bean.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss");
                tv_time.setText(time);
                // The first item's image is loaded through GlideUtils in crop mode into the
                // rounded NiceImageView.
                GlideUtils.loadImageCrop(mContext, bean.getSkuImg(), ni_pic);
            }


            // Any state not listed clears the status text and background and uses the normal
            // colours. Only state 2 (cancelled) gets the grey text.
            switch (item.getState()) {
                // States 3, 4 and 8 share the order_goods badge. States 1 and 16 share the 已完成
                // text. State 15 uses the finished badge with its own refund text.
                case 0:
                    tv_status.setText("待支付");
                    tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.order_no_finish));
                    changUI(false, tv_status, tv_order_no, tv_goods_name, tv_number, tv_real_money);
                    break;
                case 3:
                    tv_status.setText("待发货");
                    tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.order_goods));
                    changUI(false, tv_status, tv_order_no, tv_goods_name, tv_number, tv_real_money);
                    break;
                case 4:
                    tv_status.setText("待收货");
                    tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.order_goods));
                    changUI(false, tv_status, tv_order_no, tv_goods_name, tv_number, tv_real_money);
                    break;
                case 8:
                    tv_status.setText("待拼单");
                    tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.order_goods));
                    changUI(false, tv_status, tv_order_no, tv_goods_name, tv_number, tv_real_money);
                    break;
                case 2:
                    tv_status.setText("已取消");
                    tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.order_cancel));
                    changUI(true, tv_status, tv_order_no, tv_goods_name, tv_number, tv_real_money);
                    break;
                case 15:
                    tv_status.setText("退款完成");
                    tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.order_finish));
                    changUI(false, tv_status, tv_order_no, tv_goods_name, tv_number, tv_real_money);
                    break;
                case 1:
                case 16:
                    tv_status.setText("已完成");
                    tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.order_finish));
                    changUI(false, tv_status, tv_order_no, tv_goods_name, tv_number, tv_real_money);
                    break;
                default:
                    tv_status.setText("");
                    tv_status.setBackground(null);
                    changUI(false, tv_status, tv_order_no, tv_goods_name, tv_number, tv_real_money);
                    break;
            }
        }
    }

    private String getOrderPrice(List<MyOrderInner> goodsBeans) {
        double sum = 0;
        for (MyOrderInner goodsBean : goodsBeans) {
            sum += goodsBean.getSkuPrice() * goodsBean.getSkuNum();
        }
        return StringUtil.keepTwo(sum);
    }

    /**
     * 改变状态ui
     */
    private void changUI(boolean isCancel, TextView tv_status, TextView tv_order_no, TextView tvGoodName, TextView tv_number, TextView tv_real_money) {
        // Both branches set all five colours, so a row recycled from a cancelled order gets the
        // normal look back. With isCancel true every view uses text_color_999999. Otherwise the
        // status is white on its badge, the order number and goods name use text_color_333333, and
        // the count and paid amount use color_EA425A.
        if (isCancel) {
            tv_status.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
            tv_order_no.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
            tvGoodName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
            tv_number.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
            tv_real_money.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_999999));
        } else {
            tv_status.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));
            tv_order_no.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
            tvGoodName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
            tv_number.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
            tv_real_money.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        }
    }
}
