/*
 * Binds each annex as a titled row whose image is loaded through GlideUtils and can be collapsed.
 * Tapping the image opens it full size when it has a URL. Tapping the group row toggles the image
 * and the arrow, using the expanded flag kept on the item itself.
 */
package com.quamemex.fq.main.ui.question.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.utils.GlideUtils;
import com.quamemex.fq.main.utils.PhotoPicUtils;
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex;

public class QustionTableAdapter extends BaseQuickAdapter<QuestionAnnex, BaseViewHolder> {
    public QustionTableAdapter() {
        super(R.layout.item_question_annex);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAnnex item) {
        helper.setText(R.id.annex_title, item.getName());
        ImageView questionInfoImg = (ImageView) helper.getView(R.id.annex_image);
        ImageView item_annex_arrow = (ImageView) helper.getView(R.id.item_annex_arrow);
        GlideUtils.loadImageView(mContext, item.getUrl(), questionInfoImg);
        helper.getView(R.id.annex_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    PhotoPicUtils.getInstance().seeBigImage((Activity) mContext, item.getUrl());
                }
            }
        });
        helper.getView(R.id.item_group).setOnClickListener(v -> {
            // Reads the flag before flipping it. When expanded is true, the image is hidden, the
            // arrow is set to the down icon and the flag becomes false; the next tap reverses all
            // three.
            questionInfoImg.setVisibility(item.isExpande() ? View.GONE : View.VISIBLE);
            item_annex_arrow.setImageResource(item.isExpande() ? R.drawable.ic_annex_down : R.drawable.ic_annex_up);
            item.setExpande(!item.isExpande());
        });
    }
}
