/*
 * Shows a list of drawable resource ids as images, one per row.
 */
package com.quamemex.fq.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;

public class MyNoteDialogAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MyNoteDialogAdapter() {
        super(R.layout.adapter_my_note_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // The Integer item is used directly as a drawable resource id.
        ivPic.setImageResource(item);
    }
}
