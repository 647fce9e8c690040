/*
 * Binds conversation summaries to rows of a fixed message list, where each row's icon and label
 * come from its position rather than from the item. Item data controls the last-message preview,
 * the relative time text produced by convertTimeToFormat, and an unread-count badge, each hidden
 * when empty or zero.
 */
package com.quamemex.fq.main.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.InformationBean;

/**
 * <p>描述：消息界面</p>
 * <p>
 */
public class MessageAdapter extends BaseQuickAdapter<InformationBean.MessageInfo, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.adapter_message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean.MessageInfo item) {
        TextView lastMsg = helper.getView(R.id.lastMsg);
        TextView lastTime = helper.getView(R.id.lastTime);
        ImageView messageImage = helper.getView(R.id.msg_image);
        TextView messageName = helper.getView(R.id.msg_name);
        TextView unreadBadge = helper.getView(R.id.tv_buy_num);

        // Null or empty text hides the preview so the row collapses instead of showing a blank
        // line.
        if (TextUtils.isEmpty(item.getLastMsg())) {
            lastMsg.setVisibility(View.GONE);
        } else {
            lastMsg.setVisibility(View.VISIBLE);
            lastMsg.setText(item.getLastMsg());
        }

        if (item.getLastTime() == 0) {
            lastTime.setVisibility(View.GONE);
        } else {
            lastTime.setVisibility(View.VISIBLE);
        }
        // A zero count hides the badge; counts above 99 are shown as 99, so 150 unread messages
        // display "99".
        if (item.getNoReadCount() == 0) {
            unreadBadge.setVisibility(View.GONE);
        } else {
            unreadBadge.setVisibility(View.VISIBLE);
            if (item.getNoReadCount() <= 99) {
                unreadBadge.setText(String.valueOf(item.getNoReadCount()));
            } else {
                unreadBadge.setText("99");
            }
        }
        // Runs even when the time is 0 and the view is hidden, so the text is rewritten on every
        // bind of a reused holder.
        lastTime.setText(convertTimeToFormat(item.getLastTime()));
        // The label and icon are tied to positions 0 through 4 in this order; other positions are
        // left untouched by this switch, so the data must be supplied in this fixed order.
        switch (helper.getAdapterPosition()) {
            case 0:
                messageImage.setImageResource(R.drawable.my_message_notification);
                messageName.setText("交易通知");
                break;
            case 1:
                messageImage.setImageResource(R.drawable.my_message_account);
                messageName.setText("账户变动");
                break;
            case 2:
                messageImage.setImageResource(R.drawable.my_message_dynamic);
                messageName.setText("课程动态");
                break;
            case 3:
                messageImage.setImageResource(R.drawable.my_message_my);
                messageName.setText("@我的");
                break;
            case 4:
                messageImage.setImageResource(R.drawable.my_message_system);
                messageName.setText("系统公告");
                break;
        }
    }


    /**
     * Takes a time in seconds and compares it with the current time in seconds. Months count as 30
     * days and years as 360 days, with integer division rounding down: 7,200 seconds ago gives
     * "2小时前", and 90,000 seconds ago gives "1天前". A time in the future makes the difference
     * negative, so no range matches and "刚刚" is returned.
     */
    public static String convertTimeToFormat(long time) {
        long curTime = System.currentTimeMillis() / 1000;
        long second = curTime - time;
        String result = "刚刚";
        if (second < 60 && second >= 0) {
            return result;
        }
        if (second >= 60 && (second < 60 * 60)) {
            result = second / 60 + "分钟前";
            return result;
        }
        if (second >= 60 * 60 && second < 24 * 60 * 60) {
            result = second / 60 / 60 + "小时前";
            return result;
        }
        if (second >= 24 * 60 * 60 && second < 30 * 24 * 60 * 60) {
            result = second / 60 / 60 / 24 + "天前";
            return result;
        }
        if (second >= 30 * 24 * 60 * 60 && second < 12 * 30 * 24 * 60 * 60) {
            result = second / 60 / 60 / 24 / 30 + "个月前";
            return result;
        }
        if (second >= 12 * 30 * 24 * 60 * 60) {
            result = second / 60 / 60 / 24 / 30 / 12 + "年前";
            return result;
        }
        return result;
    }

}
