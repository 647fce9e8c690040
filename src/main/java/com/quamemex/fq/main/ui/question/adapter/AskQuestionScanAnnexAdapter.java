/*
 * Binds image paths to scan-style attachment tiles. Each tile's background depends on the
 * adapter-wide isChoice flag. An empty path shows the add-photo image, and any other path is
 * loaded by Glide, center-cropped with 7 dp rounded corners. With deletion enabled, taps on the
 * add tile and on the delete control are sent to this class's listener with the adapter position.
 */
package com.quamemex.fq.main.ui.question.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.utils.DensityUtil;
import com.welvoria.ll.git.core.App;

public class AskQuestionScanAnnexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean isEnableDelete = true;
    private AskQuestionScanAnnexAdapter.OnItemClickListener onItemClickListener;
    /**
     * Read in convert for every row; setChoice triggers no rebind, so rows already shown keep
     * their old background until they are rebound.
     */
    private boolean isChoice ;

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public AskQuestionScanAnnexAdapter() {
        super(R.layout.ask_question_scan_annex_image);
    }

    public void setIsEnableDelete(boolean isEnableDelete) {
        this.isEnableDelete = isEnableDelete;
    }

    public void setOnItemClickListener(AskQuestionScanAnnexAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View viewBg = helper.getView(R.id.view_bg);
        ImageView ivAnnex = helper.getView(R.id.item_image);
        if(isChoice){
            viewBg.setBackgroundResource(R.drawable.scan_image_bg2);
        }else {
            viewBg.setBackgroundResource(R.drawable.scan_image_bg);
        }
        // Unlike AskQuestionAnnexAdapter, this code never touches the delete control's visibility,
        // so it follows the layout.
        if(TextUtils.isEmpty(item)){
            ivAnnex.setImageResource(R.drawable.icon_add_photo);
        }else {
            RequestOptions options = new RequestOptions()
                    .dontTransform()
                    .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(DensityUtil.dip2px(App.instance, 7))));
            // Clears the recycled view's previous request so an earlier row's image cannot arrive
            // late.
            Glide.with(mContext).clear(ivAnnex);
            BitmapImageViewTarget target = new BitmapImageViewTarget(ivAnnex);
            target.waitForLayout();
            Glide.with(mContext).asBitmap().load(item)
                    .apply(options).into(target);
        }
        // When false, no handlers are attached to either child view.
        if(isEnableDelete){
            helper.setOnClickListener(R.id.item_image, v -> {
                // Only the empty add tile reports image taps; taps on loaded images are ignored.
                if(null != onItemClickListener && TextUtils.isEmpty(item)) {
                    onItemClickListener.onItemClick(helper.getAdapterPosition());
                }
            });
            helper.setOnClickListener(R.id.item_delete, v -> {
                if(null != onItemClickListener) {
                    onItemClickListener.onDeleteClick(helper.getAdapterPosition());
                }
            });
        }
    }

    /**
     * This interface has two methods, so a three-argument lambda cannot implement it and goes to
     * the base adapter's item-click listener instead.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

        void onDeleteClick(int position);
    }
}
