/*
 * Binds home-page course cards, where isOpen chooses between two presentations. When isOpen is not
 * 1, the card uses backImg and longName and shows prices. When it is 1, the card uses coverUrl and
 * courseName and empties both price views. The description is set the same way in both cases.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;

public class HotClassAdapter extends BaseQuickAdapter<HomeCourseBean, BaseViewHolder> {

    public HotClassAdapter() {
        super(R.layout.adapter_hot_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseBean item) {
        NiceImageView imageView = (NiceImageView) helper.getView(R.id.niv_bg);
        TextView nameTxt = (TextView) helper.getView(R.id.tv_name);
        TextView oldMoneyTxt = (TextView) helper.getView(R.id.tv_old_money);
        TextView nowMoneyTxt = (TextView) helper.getView(R.id.tv_money);
        TextView descTxt = (TextView) helper.getView(R.id.tv_desc);
        TextView tag1Txt = (TextView) helper.getView(R.id.tv_tag1);
        TextView tag2Txt = (TextView) helper.getView(R.id.tv_tag2);
        TextView tag3Txt = (TextView) helper.getView(R.id.tv_tag3);

        // Any isOpen value other than 1, including 0 or negatives, takes the backImg branch.
        if (item.getIsOpen() != 1){
            GlideUtils.loadImageCrop(mContext, item.getBackImg(), imageView);
        }else{
            GlideUtils.loadImageCrop(mContext, item.getCoverUrl(), imageView);
        }

        if (item.getIsOpen() != 1){
            nameTxt.setText(item.getLongName());
        }else{
            nameTxt.setText(item.getCourseName());
        }

        descTxt.setText(item.getDesp());

        // Prices show only when isOpen is not 1. Otherwise the price views are cleared.
        if (item.getIsOpen() != 1){
            // A price of exactly zero, such as 0.00, shows the free label in 12sp text and hides
            // the old price. INVISIBLE keeps its space, so the card layout does not shift.
            if (item.getNowPrice().doubleValue() == 0){
                nowMoneyTxt.setText("免费");
                nowMoneyTxt.setTextSize(12);
                oldMoneyTxt.setVisibility(View.INVISIBLE);
            }else{
                oldMoneyTxt.setVisibility(View.VISIBLE);
                nowMoneyTxt.setText("¥ " + StringUtil.loseZero(item.getNowPrice()));
                String oldPrice = "¥ " + StringUtil.loseZero(item.getOldPrice());
                // The span runs from index 0 to the full string length, so it covers the currency
                // sign as well as the digits.
                oldMoneyTxt.setText(StringUtil.getDeleteLineSpan(oldPrice, 0, oldPrice.length()));
                // The old price text is set first and hidden afterwards, so the view keeps its
                // width while invisible.
                if (!item.showOldPrice()){
                    oldMoneyTxt.setVisibility(View.INVISIBLE);
                }
            }
        }else{
            nowMoneyTxt.setText("");
            oldMoneyTxt.setText("");
        }
    }
}
