package com.quamemex.fq.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;

/**
 * Rows of BottomListDialog: one text choice per row.
 */
public class DialogListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DialogListAdapter() {
        // Every row inflates item_dialog_list.
        super(R.layout.item_dialog_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as given, with no trimming or formatting.
        helper.setText(R.id.tv_item, item);
    }
}
