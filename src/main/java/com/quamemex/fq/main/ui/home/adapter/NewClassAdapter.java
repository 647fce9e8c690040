/*
 * Binds course rows: image, title, description and prices, choosing the fields by isOpen. When
 * isOpen is 1 the row shows the cover image and the course name and hides both price views. Any
 * other value shows the back image, the long name and the price pair. A "new" tag marks the first
 * five positions when the adapter is built with isShow true.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.StringUtil;
import com.quamemex.fq.main.widget.NiceImageView;

public class NewClassAdapter extends BaseQuickAdapter<HomeCourseBean, BaseViewHolder> {
    /**
     * Stays false unless the one-argument constructor sets it, so the no-argument constructor
     * never shows the new tag.
     */
    private boolean isShow;

    public NewClassAdapter() {
        super(R.layout.adapter_new_class);
    }

    public NewClassAdapter(boolean isShow) {
        super(R.layout.adapter_new_class);
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseBean item) {
        NiceImageView ivPic = (NiceImageView) helper.getView(R.id.iv_pic);
        ImageView ivNewTag = (ImageView) helper.getView(R.id.iv_new_tag);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_new_class_title);
        TextView tvDesc = (TextView) helper.getView(R.id.tv_new_class_desc);
        TextView tvMoney = (TextView) helper.getView(R.id.tv_new_class_money);
        TextView tvOldMoney = (TextView) helper.getView(R.id.tv_new_class_old_money);
        if (item.getIsOpen() != 1) {
            GlideUtils.loadImageCrop(mContext, item.getBackImg(), ivPic);
        } else {
            GlideUtils.loadImageCrop(mContext, item.getCoverUrl(), ivPic);
        }
        if (item.getIsOpen() != 1) {
            tvTitle.setText(StringUtil.showStringContent(item.getLongName()));
        } else {
            tvTitle.setText(StringUtil.showStringContent(item.getCourseName()));
        }
        tvDesc.setText(StringUtil.showStringContent(item.getDesp()));
        //是否显示金额
        if (item.getIsOpen() != 1) {
            // Both price views are made visible again on every bind, because a recycled row may
            // still hold another item's hidden state.
            tvMoney.setVisibility(View.VISIBLE);
            tvOldMoney.setVisibility(View.VISIBLE);
            // A null current price leaves both price views empty.
            tvMoney.setText("");
            tvOldMoney.setText("");
            if (item.getNowPrice() != null) {
                // The price is compared through doubleValue, so 0 and 0.00 both count as free. The
                // old price is then made INVISIBLE, which keeps its space in the layout, unlike
                // GONE.
                if (item.getNowPrice().doubleValue() == 0) {
                    tvMoney.setText("免费");
                    tvOldMoney.setVisibility(View.INVISIBLE);
                } else {
                    tvOldMoney.setVisibility(View.VISIBLE);
                    tvMoney.setText("¥ " + StringUtil.loseZero(item.getNowPrice()));
                    String moneyOld = "¥ " + StringUtil.loseZero(item.getOldPrice());
                    // The strike-through runs over the whole old-price string, from 0 to its
                    // length.
                    SpannableString saveLineSpannableStringBuilder = StringUtil.getDeleteLineSpan(moneyOld, 0, moneyOld.length());
                    tvOldMoney.setText(saveLineSpannableStringBuilder);
                    // When showOldPrice is false, the text is set but the view becomes INVISIBLE.
                    if (!item.showOldPrice()) {
                        tvOldMoney.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            // GONE takes both price views out of the layout for open courses.
            tvMoney.setVisibility(View.GONE);
            tvOldMoney.setVisibility(View.GONE);
        }
        // With isShow true, adapter positions 0 to 4 show the tag and position 5 onward hide it;
        // setting GONE also clears the tag from recycled rows.
        ivNewTag.setVisibility(isShow && helper.getAdapterPosition() < 5 ? View.VISIBLE : View.GONE);
    }
}
