/*
 * Renders system notices as cards in four layouts keyed by item type: plain text, image only,
 * image with title and description, and payment status with key/value rows. Each card shows its
 * creation time and shows a bottom spacer only on the last item. It shows a "see detail" row and
 * divider only when that type's own URL is non-empty. A card tap opens that URL through
 * gotoDetail, using the detail row's visibility as the only gate.
 */
package com.quamemex.fq.main.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.SystemBean;
import com.quamemex.fq.main.bean.WebViewBean;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.RouterMap;
import com.quamemex.fq.main.widget.MessageListView;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName: 已废弃
 */
@Deprecated
public class MessageDetailAdapter extends BaseMultiItemQuickAdapter<SystemBean.ResultsBean, BaseViewHolder>{
    /**
     * Registers a layout per item type value; types 1 and 2 share the picture layout and differ
     * only in which fields the binder fills.
     */
    public MessageDetailAdapter(List<SystemBean.ResultsBean> data) {
        super(data);
        addItemType(0, R.layout.adapter_message_system_text);
        addItemType(1, R.layout.adapter_message_system_pic);
        addItemType(2, R.layout.adapter_message_system_pic);
        addItemType(3, R.layout.adapter_message_system_pay_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemBean.ResultsBean item) {
        // The type comes from each item through the multi-item adapter, so it must be one of 0 to
        // 3; any other value matches no branch and the card is not bound here.
        if (helper.getItemViewType() == 0) {
            TextView textTime = helper.getView(R.id.text_time);
            View line = helper.getView(R.id.line);
            TextView textName = helper.getView(R.id.text_name);
            TextView textContent = helper.getView(R.id.text_content);
            MaterialCardView cardView = helper.getView(R.id.card_layout);
            LinearLayout linearLayout = helper.getView(R.id.ll_see_detail);
            View view = helper.getView(R.id.view);
            // Comparing against the last data index shows the spacer only on the final card.
            // Because holders are reused, it must be reset to GONE on every other position.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            // createTime is in seconds, so it is scaled to milliseconds before formatting to
            // minute precision.
            textTime.setText(TimeUtil.get().format(item.getCreateTime() * 1000, "yyyy-MM-dd HH:mm"));
            textName.setText(item.getTitle());
            SystemBean.TextBean text = item.getText();
            // An empty or null URL hides the link row and its divider; the click handler below
            // reads that visibility instead of checking the URL again.
            if (TextUtils.isEmpty(text.getUrl())) {
                linearLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            textContent.setText(text.getContent());
            // The listener is replaced on every bind, so it captures the current item's URL and
            // title rather than those of an earlier item shown in this holder.
            cardView.setOnClickListener(v -> {
                if(linearLayout.getVisibility() == View.GONE){
                    return;
                }else {
                    gotoDetail(text.getUrl(), item.getTitle());
                }
            });
        } else if (helper.getItemViewType() == 1 ) {
            View line = helper.getView(R.id.line);
            TextView textName = helper.getView(R.id.text_name);
            TextView textContent = helper.getView(R.id.text_content);
            NiceImageView ivPic = helper.getView(R.id.iv_pic);
            TextView textTime = helper.getView(R.id.text_time);
            MaterialCardView cardView = helper.getView(R.id.card_layout);
            LinearLayout linearLayout = helper.getView(R.id.ll_see_detail);
            View view = helper.getView(R.id.view);
            if (helper.getAdapterPosition() == getData().size() - 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            // Image-only notices show neither title nor content; only the time, the picture and
            // the optional link row remain visible.
            textName.setVisibility(View.GONE);
            textContent.setVisibility(View.GONE);
            textTime.setText(TimeUtil.get().format(item.getCreateTime() * 1000, "yyyy-MM-dd HH:mm"));
            SystemBean.ImageBean image = item.getImage();
            if (TextUtils.isEmpty(image.getUrl())) {
                linearLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            // The picture address and the link URL are separate fields of the image bean; only the
            // link decides whether the detail row and tap action appear.
            GlideUtils.loadImageCrop(mContext, image.getImageUrl(), ivPic);
            cardView.setOnClickListener(v -> {
                if(linearLayout.getVisibility() == View.GONE){
                    return;
                }else {
                    gotoDetail(image.getUrl(), item.getTitle());
                }
            });

        } else if (helper.getItemViewType() == 2 ) {
            View line = helper.getView(R.id.line);
            TextView textName = helper.getView(R.id.text_name);
            TextView textContent = helper.getView(R.id.text_content);
            NiceImageView ivPic = helper.getView(R.id.iv_pic);
            TextView textTime = helper.getView(R.id.text_time);
            LinearLayout linearLayout = helper.getView(R.id.ll_see_detail);
            View view = helper.getView(R.id.view);
            if (helper.getAdapterPosition() == getData().size() - 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            textTime.setText(TimeUtil.get().format(item.getCreateTime() * 1000, "yyyy-MM-dd HH:mm"));
            // Only the first image-text entry is used, so the list must hold at least one element.
            List<SystemBean.ImageTextBean> imageTexts = item.getImageTexts();
            SystemBean.ImageTextBean textsBean = imageTexts.get(0);
            textName.setText(textsBean.getTitle());
            MaterialCardView cardView = helper.getView(R.id.card_layout);
            textContent.setText(textsBean.getDescription());
            GlideUtils.loadImageCrop(mContext, textsBean.getImageUrl(), ivPic);
            if (TextUtils.isEmpty(textsBean.getUrl())) {
                linearLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            cardView.setOnClickListener(v -> {
                if(linearLayout.getVisibility() == View.GONE){
                    return;
                }else {
                    gotoDetail(textsBean.getUrl(), item.getTitle());
                }
            });
        } else if (helper.getItemViewType() == 3 ) {
            View line = helper.getView(R.id.line);
            NiceImageView niv_bg = helper.getView(R.id.niv_bg);
            TextView success_time = helper.getView(R.id.success_time);
            TextView pay = helper.getView(R.id.tv_text_pay);
            LinearLayout linearLayout = helper.getView(R.id.ll_see_detail);
            MaterialCardView cardView = helper.getView(R.id.card_layout);
            LinearLayout llContent = helper.getView(R.id.ll_content);
            View view = helper.getView(R.id.view);
            if (helper.getAdapterPosition() == getData().size() - 1) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            success_time.setText(TimeUtil.get().format(item.getCreateTime() * 1000, "yyyy-MM-dd HH:mm"));
            if (TextUtils.isEmpty(item.getTemplate().getUrl())) {
                linearLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            SystemBean.TemplateBean template = item.getTemplate();
            Map<String,String> items = template.getItems();
            // Rows from the previous bind are cleared first; without this, a recycled card would
            // keep its old rows and add the new ones under them.
            llContent.removeAllViews();
            // An isTrue value of 1 selects the success icon; any other value, including 0, shows
            // the failure icon.
            if (template.getIsTrue() == 1) {
                niv_bg.setImageResource(R.drawable.msg_pay_success);
            } else {
                niv_bg.setImageResource(R.drawable.msg_pay_failure);
            }
            pay.setText(item.getTitle());
            Set<Map.Entry<String, String>> entries = items.entrySet();
            // Adds one row per map entry, key on the left and value in the center, in the order
            // the map's entry set returns them.
            for (Map.Entry<String, String> entry: entries){
                MessageListView listView = new MessageListView(mContext);
                listView.setLeftText(entry.getKey());
                listView.setCenterText(entry.getValue());
                llContent.addView(listView);
            }
            cardView.setOnClickListener(v -> {
                if(linearLayout.getVisibility() == View.GONE){
                    return;
                }else {
                    gotoDetail(template.getUrl(), item.getTitle());
                }

            });
        }
    }

    /**
     * A URL containing "http" anywhere is opened in the in-app web view with the notice title as
     * the page title. Anything else is passed to the router as a route string. This is reached
     * only when the link row is visible, which requires a non-empty URL, so url is not null here.
     */
    private void gotoDetail(String url, String title){
        if (url.contains("http")) {
            WebViewBean bean = new WebViewBean();
            bean.setUrl(url);
            bean.setTitle(title);
            ARouterUtils.gotoWebViewActivity(bean);
        } else {
            RouterMap.goToRouterActivity(url);
        }
    }
}
