/*
 * Binds live chat room rows of four kinds (text, image, gift and notice), each picked by the
 * item's view type and drawn with its own layout. convert dispatches on that type to one setter
 * per kind. Text rows are further split by the message's cmd and style codes, which decide the
 * colours and whether the sender name shows. Image rows load asynchronously and are scaled to a
 * fraction of the screen, with a view tag that guards against recycled rows, while showedWelcome
 * records that a system welcome line has been bound.
 */
package com.quamemex.fq.main.video.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.learn.utils.LiveHelper;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.LiveChatBean;
import com.quamemex.fq.main.listener.ImageWithHeightListener;
import com.quamemex.fq.main.utils.BitmapUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.LiveChatTextSpan;
import com.quamemex.fq.main.widget.DrawableTextView;
import com.lqr.emoji.MoonUtils;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.Router;
import com.welvoria.ll.git.base_logic.video.live.LiveSingle;

import java.util.Collections;
import java.util.List;

/**
 * 直播聊天室的适配器
 **/
public class ChatListViewAdapter extends BaseMultiItemQuickAdapter<LiveChatBean, BaseViewHolder> {
    /**
     * Wide images are scaled to one third of the screen width; ratioHeight gives one fifth of the
     * screen height for tall or square ones.
     */
    private static final int ratioWith = 3;
    private static final int ratioHeight = 5;
    private String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1585631325920&di=d963cb339a452c477944100c87321eb6&imgtype=0&src=http%3A%2F%2Fattach.bbs.letv.com%2Fforum%2F201512%2F06%2F093810sxjxayyhtetxnhpn.jpg";
    private Fragment fragment;

    /**
     * The fragment is kept so that an image click can open the viewer from its activity.
     */
    public ChatListViewAdapter(List<LiveChatBean> listBean, Fragment fragment) {
        super(listBean);
        this.fragment = fragment;
        //初始化type所对应的layout资源文件 （定义了几个，就初始化几个）
        this.addItemType(0, R.layout.adapter_live_chat_text);
        // Each item's reported item type selects one of these four layouts (0 text, 1 image, 2
        // gift, 3 notice), and the codes must match the switch in convert.
        this.addItemType(1, R.layout.adapter_live_chat_image);
        this.addItemType(2, R.layout.adapter_live_chat_present);//礼物
        this.addItemType(3, R.layout.adapter_live_chat_notice);//公告通知
    }

    /**
     * View types other than 0 to 3 fall through the switch and bind nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveChatBean item) {
        //在这里去分开这里设置数据
        //1.获取itemType
        int itemType = helper.getItemViewType();
        //2. 通过每一项对应的type，去找到每一项对应的item条目
        switch (itemType) {
            case 0:
                setTextListInfo(helper, item);
                break;
            case 1:
                setImageListInfo(helper, item);
                break;
            case 2:
                setPresentListInfo(helper, item);
                break;
            case 3:
                setNoticeListInfo(helper, item);
                break;
        }
    }


    /**
     * 公告通知的数据显示
     **/
    private void setNoticeListInfo(BaseViewHolder helper, LiveChatBean item) {
        TextView tvMessage = helper.getView(R.id.tv_message);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getSender());
        tvMessage.setText(item.getContent());
        // Style 1 gives a red sender name and every other style white; both branches set it, so a
        // recycled row never keeps the old colour.
        if (item.getStyle() == 1) {
            tvName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.white));
        }
    }


    /**
     * 礼物发送消息显示
     **/
    private int[] giftId = LiveHelper.getGiftId();

    /**
     * The sender line and count are always drawn in red. A missing present leaves the gift icon
     * and count as they were, and the present tag is one-based into giftId, so tag 1 shows
     * giftId[0].
     */
    private void setPresentListInfo(BaseViewHolder helper, LiveChatBean item) {
        TextView tvTvGiftUser = helper.getView(R.id.tv_tv_gift_user);
        DrawableTextView dtvGiftNumber = helper.getView(R.id.dtv_gift_number);
        //这里是固定老师的颜色变色
        tvTvGiftUser.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        dtvGiftNumber.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        LiveChatTextSpan.setLiveWelCome(tvTvGiftUser, LiveSingle.LIVE_WELCOME_PRESENT, item.getSender());
        PresentBean present = item.getPresent();
        if (present == null) return;
        int typeTag = present.getPresentTag();
        dtvGiftNumber.setDrawable(mContext.getResources().getDrawable(giftId[typeTag - 1]));
        dtvGiftNumber.setText(" X " + present.getpNum());
    }


    /**
     * ：设置图片显示
     **/
    private void setImageListInfo(BaseViewHolder helper, LiveChatBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView imageView = helper.getView(R.id.iv_message);
        tvName.setText(item.getSender() + " :");
        if (item.getStyle() == 1) {
            tvName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
        }
        //这里异步上去获取的图片的宽高
        imageView.setTag(R.id.iv_message, item);
        // The row view is tagged with its item before the async size lookup, and the callback
        // draws only while the tag still points to this item.
        GlideUtils.getImageWith(item.getContent(), new ImageWithHeightListener() {
            @Override
            public void onWithHeight(int imageWith, int imageHeight, Bitmap resourceBitmap) {
                // Views are recycled while the image loads, so without this check a late callback
                // would put this image into a row that now shows another message.
                if (imageView.getTag(R.id.iv_message) != item) return;
                Bitmap bitmap = null;
                // Wide images get width = screen width / 3 with the height scaled to match, e.g. a
                // 1080 px screen and an 800x600 image give 360x270. Otherwise height = screen
                // height / 5, e.g. 1920 px and 600x800 give 288x384. Square images take the second
                // branch, and integer division truncates.
                if (imageWith > imageHeight) {
                    // 按屏幕宽度的 1/ratioWith 等比缩放
                    int scaledWith = AppUtils.getScreenWidth(mContext) / ratioWith;
                    imageHeight = imageHeight * scaledWith / imageWith;
                    imageWith = scaledWith;
                    bitmap = BitmapUtils.zoomImg(resourceBitmap, imageWith, imageHeight);
                    LogUtils.e("宽大于高" + "imageWith" + imageWith + "imageHeight" + imageHeight);

                } else {
                    // 按屏幕高度的 1/ratioHeight 等比缩放
                    int scaledHeight = AppUtils.getScreenHeight(mContext) / ratioHeight;
                    imageWith = imageWith * scaledHeight / imageHeight;
                    imageHeight = scaledHeight;
                    bitmap = BitmapUtils.zoomImg(resourceBitmap, imageWith, imageHeight);
                    LogUtils.e("高大于宽" + "imageWith" + imageWith + "imageHeight" + imageHeight);

                }
                // If scaling yields no bitmap, the row keeps its previous image and gets no click
                // listener.
                if (bitmap == null) return;
                imageView.setImageBitmap(bitmap);
                // Tapping opens the message's image URL as a one-item list at index 0, launched
                // from the fragment's activity.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看原图
                        Router.jumpViewImgs(Collections.singletonList(item.getContent()), 0, null, fragment.getActivity());
                    }
                });
            }
        });


    }

    /**
     * Set only when a cmd "1" system message is bound and never cleared here, so it tells whether
     * such a row was ever drawn, not whether one is visible.
     */
    private boolean showedWelcome;//是否已经显示了欢迎语

    public boolean getShowedWelcome() {
        return showedWelcome;
    }

    /**
     * 类型0 ：的数据写法
     **/
    private void setTextListInfo(BaseViewHolder helper, LiveChatBean item) {
        TextView tvMessage = helper.getView(R.id.tv_message);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCenter = helper.getView(R.id.tv_center);
        // Maps cmd "1" to system, "2" to chat and "3" to 2, and anything else stays 5. Only 0 and
        // 1 are handled below, so cmd "3" or other codes leave the row's views as the last bound
        // item left them.
        int type = 5;
        switch (item.getCmd()) {
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "3":
                type = 2;
                break;
        }
        switch (type) {
            // System messages hide the name and separator and render the sender through the
            // welcome template in red.
            case 0:
                //系统消息
                tvName.setVisibility(View.GONE);
                tvCenter.setVisibility(View.GONE);
                tvMessage.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));//老师也和系统一样设置为红色的
                LiveChatTextSpan.setLiveWelCome(tvMessage, LiveSingle.LIVE_WELCOME_TEMPLATE, item.getSender());
                showedWelcome = true;
                break;
            case 1:
                //普通聊天的样式消息
                detailChatMessage(item, tvMessage, tvName, tvCenter);
                break;
        }
    }

    /**
     * Style 0 colours the name, separator and text gray and style 1 red; other styles match
     * neither case and keep whatever colour the recycled view had. The name and separator are made
     * visible again because system rows hide them.
     */
    private void detailChatMessage(LiveChatBean item, TextView tvMessage, TextView tvName, TextView tvCenter) {
        switch (item.getStyle()) {
            case 0:
                //0 是普通观众
                tvName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
                tvCenter.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
                tvMessage.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
                break;
            case 1:
                tvName.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                tvCenter.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                tvMessage.setTextColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
                break;
        }
        tvName.setText(item.getSender());
        // Passes the raw content to MoonUtils, which sets the text of tvMessage with any face
        // expressions it identifies.
        MoonUtils.identifyFaceExpression(mContext, tvMessage, item.getContent());

        tvName.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
    }
}
