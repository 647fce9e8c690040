/*
 * Shows the conversation list rows of a KsDialogListActivity from a DialogItem list that the
 * adapter edits in place. The bulk methods append to the list or replace it, updateDialogItem
 * swaps rows by company id, and each change ends with notifyDataSetChanged so the ListView
 * redraws. getView picks a layout by item type and inflates it by resource name from the host
 * package. renderDialogItem then fills the avatar, name, message preview, time and unread badge.
 * The badge background depends on whether the last message time falls within two weeks.
 */
package cn.jalsavel.kssdk.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import cn.jalsavel.kssdk.KSUIUtil;
import cn.jalsavel.kssdk.KSViewHolder;
import cn.jalsavel.kssdk.activity.KsDialogListActivity;
import cn.jalsavel.kssdk.model.DialogItem;
import cn.jalsavel.util.StringUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

// 会话列表的适配器
public class KSDialogAdapter extends BaseAdapter {

    //会话集合
    private final List<DialogItem> dialogItemList;
    //上下文
    private final KsDialogListActivity mActivity;

    /**
     * The list passed in is stored as the same reference, not copied, so later adds, clears and
     * sets change the caller's list. That list must therefore allow changes.
     */
    public KSDialogAdapter(List<DialogItem> dialogItems, KsDialogListActivity activity) {
        dialogItemList = dialogItems;
        mActivity = activity;
    }

    /**
     * 动态设置dialogItem
     */
    public void setDialogItems(List<DialogItem> dialogItems) {
        // A null or empty argument does nothing. Otherwise the items are appended after the
        // current ones, the same as addDialogItems.
        if (dialogItems == null || dialogItems.size() == 0) return;
        this.dialogItemList.addAll(dialogItems);
        notifyDataSetChanged();
    }

    /**
     * 动态设置dialogItem
     */
    public void refreshDialogItems(List<DialogItem> dialogItems) {
        // Clears the list and refills it with the new items. A null or empty argument returns
        // early, so an empty refresh leaves the old rows showing instead of clearing them.
        if (dialogItems == null || dialogItems.size() == 0) return;
        this.dialogItemList.clear();
        this.dialogItemList.addAll(dialogItems);
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void addDialogItems(List<DialogItem> dialogItems) {
        // Appends the items for load-more paging. A null or empty page is ignored and no redraw
        // happens.
        if (dialogItems == null || dialogItems.size() == 0) return;
        this.dialogItemList.addAll(dialogItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dialogItemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads rows directly from dialogItemList by
        // index instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 替换item
     *
     * @param dialogItem 新的item
     */
    public void updateDialogItem(DialogItem dialogItem) {
        // Compares getCompId with equals against every row and replaces each match, not just the
        // first. The argument's compId must be non-null. notifyDataSetChanged runs even when
        // nothing matched.
        if (dialogItem == null) return;
        for (int i = 0; i < dialogItemList.size(); i++) {
            if (dialogItem.getCompId().equals(dialogItemList.get(i).getCompId())) {
                dialogItemList.set(i, dialogItem);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 在末尾添加item
     */
    public void addDialogItem(DialogItem dialogItem) {
        dialogItemList.add(dialogItem);
        notifyDataSetChanged();
    }

    /**
     * 在指定位置添加item
     */
    public void addDialogItem(DialogItem dialogItem, int position) {
        // position must be between 0 and the current size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        dialogItemList.add(position, dialogItem);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on each call and convertView is not reused, so nothing
        // carries over from an earlier row. Type 0 is a normal row with a sticky background, type
        // 1 is a separator with no data, and type 2 or any other value is a normal row with the
        // layout's own background.
        int layoutId;
        DialogItem dialogItem = dialogItemList.get(position);
        int itemType = dialogItem.getItemType();
        View itemView;
        switch (itemType) {
            case 0:
                layoutId = mActivity.getResources().getIdentifier("ks_dialog_item", "layout", mActivity.getPackageName());
                itemView = LayoutInflater.from(mActivity).inflate(layoutId, null);
                // A null sticky value counts as 0. Zero gives a white background, and any other
                // value, for example 1, gives the light gray background that marks a pinned row.
                int intSticky = dialogItem.getSticky() == null ? 0 : dialogItem.getSticky();
                if (intSticky == 0) {
                    itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    itemView.setBackgroundColor(Color.parseColor("#F9F9F9"));
                }
                renderDialogItem(dialogItem, position, itemView);
                break;
            // The separator layout is inflated as is; renderDialogItem is not called, so it needs
            // none of the row view ids.
            case 1:
                layoutId = mActivity.getResources().getIdentifier("ks_dialog_item_separate", "layout", mActivity.getPackageName());
                itemView = LayoutInflater.from(mActivity).inflate(layoutId, null);
                break;
            // Falls through to default, so any unknown item type also renders as a normal row,
            // without the sticky background logic.
            case 2:
            default:
                layoutId = mActivity.getResources().getIdentifier("ks_dialog_item", "layout", mActivity.getPackageName());
                itemView = LayoutInflater.from(mActivity).inflate(layoutId, null);
                renderDialogItem(dialogItem, position, itemView);
                break;
        }
        return itemView;
    }

    private void renderDialogItem(DialogItem dialogItem, int position, View itemView) {
        // Ids are looked up by name in the host app's package at runtime. Each named view must
        // exist in the ks_dialog_item layout, or getIdentifier returns 0 and the lookups that
        // follow find no view.
        int headPortraitId = mActivity.getResources().getIdentifier("tenantHeadPortrait", "id", mActivity.getPackageName());
        int tenantNameId = mActivity.getResources().getIdentifier("tenantName", "id", mActivity.getPackageName());
        int lastMessageContentId = mActivity.getResources().getIdentifier("lastMessageContent", "id", mActivity.getPackageName());
        int lastAddTimeId = mActivity.getResources().getIdentifier("lastAddTime", "id", mActivity.getPackageName());
        int unReadNumId = mActivity.getResources().getIdentifier("unReadNum", "id", mActivity.getPackageName());
        ImageView headPortraitView = KSViewHolder.get(itemView, headPortraitId);
        TextView tenantNameView = KSViewHolder.get(itemView, tenantNameId);
        TextView lastMessageContentView = KSViewHolder.get(itemView, lastMessageContentId);
        TextView lastAddTimeView = KSViewHolder.get(itemView, lastAddTimeId);
        TextView unReadNumView = KSViewHolder.get(itemView, unReadNumId);

        //设置头像
        String tenantHeadPortrait = dialogItem.getTenantHeadPortrait();
        // The avatar is loaded only for a non-empty URL, as a circle with default_comp_avatar as
        // the fallback drawable. Otherwise the ImageView keeps whatever the layout sets.
        if (StringUtil.isNotEmpty(tenantHeadPortrait)) {
            ImageLoader.getInstance().displayImage(tenantHeadPortrait, headPortraitView, KSUIUtil.getDisplayImageOptionsByCircular(mActivity.getResources().getIdentifier("default_comp_avatar", "drawable", mActivity.getPackageName())));//处理成圆角或圆形
        }
        //设置名称
        tenantNameView.setText(StringUtil.getString(dialogItem.getTenantName()));
        //设置内容
        lastMessageContentView.setText(StringUtil.Html2Text(StringUtil.getString(dialogItem.getLastMessageContent())));
        //设置时间
        lastAddTimeView.setText(parseDateTime(StringUtil.getString(dialogItem.getLastAddTime())));
        //未读消息
        Integer unReadNum = dialogItem.getUnReadNum();
        // A null or zero count hides the badge. A count of 5 shows "5", and 100 or more, for
        // example 250, shows "99+".
        if (unReadNum != null && unReadNum > 0) {
            unReadNumView.setVisibility(View.VISIBLE);
            if (unReadNum > 99) {
                unReadNumView.setText("99+");
            } else {
                unReadNumView.setText(StringUtil.getString(unReadNum));
            }
        } else {
            unReadNumView.setVisibility(View.GONE);
        }

        //判断最后消息时间是否在两周内
        if (StringUtil.isBetweenTowWeeks(StringUtil.stringToDateAndTime(dialogItem.getLastAddTime()))) {
            //红色
            int unreadBgId = mActivity.getResources().getIdentifier("ks_dialog_item_unread_badge", "drawable", mActivity.getPackageName());
            // The red badge is for a last message within two weeks and the gray one, in the else
            // branch, for older ones. The background is set whether or not the badge is visible.
            unReadNumView.setBackground(AppCompatResources.getDrawable(mActivity, unreadBgId));
        } else {
            //灰色
            int unreadBgId = mActivity.getResources().getIdentifier("ks_dialog_item_unread_gray_badge", "drawable", mActivity.getPackageName());
            unReadNumView.setBackground(AppCompatResources.getDrawable(mActivity, unreadBgId));
        }
    }

    /**
     * 解析时间字符串
     */
    private String parseDateTime(String lastAddTime) {
        // Parses the raw time string into a date and formats it with StringUtil's display rule. An
        // absent time has already become the string from StringUtil.getString.
        return StringUtil.getDateStringByRule(StringUtil.stringToDateAndTime(lastAddTime));
    }
}
