/*
 * Binds each note into a row that shows a cover image, category name and last-edit date, and
 * manages an edit/delete overlay on that row. A long press opens the overlay and records its
 * position in currentShowPosition, which every row's click handlers read and reset. While an
 * overlay is open, a plain click only dismisses it; otherwise clicks go to the OnEditInfoListener.
 * Each bind reads the bean's showEdit flag, so overlay state lives in the data list and survives
 * view recycling.
 */
package com.quamemex.fq.main.ui.learn.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.listener.OnEditInfoListener;
import com.quamemex.fq.main.widget.NiceImageView;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

public class MyNoteAdapter extends BaseQuickAdapter<MyNoteBean, BaseViewHolder> {
    /**
     * Adapter position of the row whose overlay was last opened by long press, or -1 when none is
     * open; every row's lambdas share it.
     */
    private int currentShowPosition = -1;
    private OnEditInfoListener<MyNoteBean> onEditInfoListener;

    public MyNoteAdapter() {
        super(R.layout.adapter_my_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNoteBean item) {
        NiceImageView ivHead = helper.getView(R.id.niv_header);
        TextView tvClass = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_desc);
        RelativeLayout rlEditInfo = helper.getView(R.id.rl_edit_info);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        TextView tvEdit = helper.getView(R.id.tv_edit);
        TextView tvDel = helper.getView(R.id.tv_del);
        Glide.with(mContext).load(item.getUrl())
                .apply(new RequestOptions().placeholder(R.drawable.default_course_icon).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivHead);
        // Visibility comes from the bean, not the view, so a recycled view shows this item's
        // overlay state rather than the previous item's.
        rlEditInfo.setVisibility(item.isShowEdit() ? View.VISIBLE : View.GONE);
        // The long literal makes the product long even if getUpdateTime returns int; for example,
        // 3,000,000 seconds times 1000 would overflow int.
        tvTime.setText("最后编辑于" + TimeUtil.get().format(item.getUpdateTime() * 1000L, "yyyy-MM-dd"));
        tvClass.setText(item.getCategoryName());
        // Clears the previously open row's flag, shows this row's overlay directly, rebinds the
        // old row so its overlay hides, and then records this row as the open one.
        rlRoot.setOnLongClickListener(view -> {
            if (currentShowPosition != -1) {
                getData().get(currentShowPosition).setShowEdit(false);
            }
            item.setShowEdit(true);
            rlEditInfo.setVisibility(View.VISIBLE);
            notifyItemChanged(currentShowPosition);
            // The position is read when the long press happens, not at bind time, because earlier
            // inserts or removals may have shifted this row since it was bound.
            currentShowPosition = helper.getAdapterPosition();
            return true;
        });
        // While an overlay is open, the click is used up closing it and never reaches onItemClick;
        // only a click with nothing open is forwarded.
        rlRoot.setOnClickListener(view -> {

            if (currentShowPosition != -1) {
                getData().get(currentShowPosition).setShowEdit(false);
                notifyItemChanged(currentShowPosition);
                currentShowPosition = -1;
            } else {
                if (onEditInfoListener != null) {
                    onEditInfoListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });
        // The overlay hides at once, but the flag and currentShowPosition reset only when a
        // listener is set.
        tvEdit.setOnClickListener(view -> {
            rlEditInfo.setVisibility(View.GONE);
            if (onEditInfoListener != null) {
                item.setShowEdit(false);
                currentShowPosition = -1;
                onEditInfoListener.onEditClick(helper.getAdapterPosition());
            }
        });
        // Same sequence as edit: hide, clear state, then report the current adapter position for
        // deletion.
        tvDel.setOnClickListener(view -> {
            rlEditInfo.setVisibility(View.GONE);

            if (onEditInfoListener != null) {
                item.setShowEdit(false);
                currentShowPosition = -1;
                onEditInfoListener.onDelClick(helper.getAdapterPosition());
            }
        });
    }

    public void setOnEditInfoListener(OnEditInfoListener<MyNoteBean> onEditInfoListener) {
        this.onEditInfoListener = onEditInfoListener;
    }
}
