/*
 * Binds a list of image paths to attachment tiles. An empty string is drawn as the add-photo tile
 * with no delete icon. Any other path is loaded by Glide, center-cropped with 12 dp rounded
 * corners, and shown with a delete icon. Taps go with the adapter position to this class's
 * listener: image taps only for the add tile, and delete taps for any tile.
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

public class AskQuestionAnnexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Adapter-wide switch: when false, convert attaches no click handlers and hides the delete
     * icon on every tile.
     */
    private boolean isEnableDelete = true;
    private AskQuestionAnnexAdapter.OnItemClickListener onItemClickListener;

    public void setIsEnableDelete(boolean isEnableDelete) {
        this.isEnableDelete = isEnableDelete;
    }

    public AskQuestionAnnexAdapter() {
        super(R.layout.ask_question_annex_image);
    }

    public void setOnItemClickListener(AskQuestionAnnexAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivAnnex = helper.getView(R.id.item_image);
        ImageView delImg = helper.getView(R.id.item_delete);
        if(TextUtils.isEmpty(item)){
            ivAnnex.setImageResource(R.drawable.icon_add_photo);
            delImg.setVisibility(View.GONE);
        }else {
            // dontTransform clears earlier transforms; the combined transform then applies
            // center-crop first and rounding second.
            RequestOptions options = new RequestOptions()
                    .dontTransform()
                    .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(DensityUtil.dip2px(App.instance, 12))));
            // Clearing the recycled view's old request first keeps a late result from a previous
            // row from landing in this tile.
            Glide.with(mContext).clear(ivAnnex);
            BitmapImageViewTarget target = new BitmapImageViewTarget(ivAnnex);
            // The target waits for the view to be laid out so Glide can size the bitmap to it.
            target.waitForLayout();
            Glide.with(mContext).asBitmap().load(item)
                    .apply(options).into(target);
            delImg.setVisibility(View.VISIBLE);
        }
        if(isEnableDelete){
            helper.setOnClickListener(R.id.item_image, v -> {
                if(null != onItemClickListener && TextUtils.isEmpty(item)) {
                    // The position is read at tap time, so it reflects removals made after this
                    // row was bound.
                    onItemClickListener.onItemClick(helper.getAdapterPosition());
                }
            });
            helper.setOnClickListener(R.id.item_delete, v -> {
                if(null != onItemClickListener) {
                    onItemClickListener.onDeleteClick(helper.getAdapterPosition());
                }
            });
        }
        else {
            delImg.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

        void onDeleteClick(int position);
    }
}
