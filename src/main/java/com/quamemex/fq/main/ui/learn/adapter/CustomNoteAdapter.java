/*
 * Binds custom note items to list rows, showing title, creation time, an optional video time point
 * and a one-line description taken from either plain text or a parsed paragraph list. A long press
 * opens a row's edit panel. currentShowPosition records which row's panel is open, so opening one
 * closes the previous one. Row clicks, edit and delete are forwarded to an OnEditInfoListener,
 * which must be set for edit and delete to reset the panel state.
 */
package com.quamemex.fq.main.ui.learn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.ItemNoteBean;
import com.quamemex.fq.main.listener.OnEditInfoListener;
import com.quamemex.fq.main.utils.GsUtils;
import com.quamemex.fq.main.video.utils.TimeFormater;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.utils.TimeUtil;

import java.util.List;

/**
 * 自定义笔记
 */
public class CustomNoteAdapter extends BaseQuickAdapter<CustomNoteBean, BaseViewHolder> {
    /**
     * Adapter position of the row whose edit panel is open, or -1 when none is. The long-press,
     * click, edit and delete handlers all read or reset it.
     */
    private int currentShowPosition = -1;
    private OnEditInfoListener<CustomNoteBean> onEditInfoListener;

    /**
     * When false, each row's root is painted with the main background colour. The no-argument
     * constructor leaves it true.
     */
    private boolean isFromVideo = true;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    private boolean isVideo = false;

    public CustomNoteAdapter() {
        super(R.layout.adapter_custom_note);
    }

    public CustomNoteAdapter(boolean isFromVideo) {
        super(R.layout.adapter_custom_note);
        this.isFromVideo = isFromVideo;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomNoteBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        RelativeLayout rlEditInfo = helper.getView(R.id.rl_edit_info);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        // The flag is fixed for the adapter's lifetime, so every row gets the same background and
        // recycled views need no reset.
        if (!isFromVideo) {
            rlRoot.setBackgroundColor(rlRoot.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_bg_main));
        }
        TextView tvEdit = helper.getView(R.id.tv_edit);
        TextView tvDel = helper.getView(R.id.tv_del);

        View viewIcon = helper.getView(R.id.view_video_icon);
        TextView tvCurrentTime = helper.getView(R.id.tv_video_current_time);

        // Both are hidden first because views are recycled. They reappear only for notes with a
        // positive time point.
        viewIcon.setVisibility(View.INVISIBLE);
        tvCurrentTime.setVisibility(View.INVISIBLE);

        rlEditInfo.setVisibility(item.isShowEdit() ? View.VISIBLE : View.GONE);
        if (item.getVideoTimePoint() > 0) {
            // The time point is in seconds and formatMs takes milliseconds. For example, 75
            // becomes 75000 ms.
            tvCurrentTime.setText(TimeFormater.formatMs(item.getVideoTimePoint() * 1000L));
            tvCurrentTime.setVisibility(View.VISIBLE);
            viewIcon.setVisibility(View.VISIBLE);
        }
        // An openState of 1 shows note_close; every other value shows note_open.
        if (item.getOpenState() == 1) {
            ivPic.setImageResource(R.drawable.note_close);
        } else {
            ivPic.setImageResource(R.drawable.note_open);
        }

        if (!TextUtils.isEmpty(item.getTitle())) tvTitle.setText(item.getTitle());
        // createTime is in seconds and is multiplied by 1000 to give the milliseconds the
        // formatter expects.
        tvTime.setText(TimeUtil.get().format(Long.valueOf(item.getCreateTime() * 1000L), "yyyy-MM-dd HH:mm:ss"));
        if (item.getType() == 0) {
            tvDesc.setText(item.getNoteContent());
        } else {
            // Non-zero types hold a list of paragraphs; the first text item (type "0") fills the
            // description, and an empty one shows "暂无!". With no text item, tvDesc is left empty.
            tvDesc.setText("");
            List<ItemNoteBean> itemNoteBeanList = GsUtils.getInstance().StringToClass(item.getNoteContent());
            for (int i = 0; i < itemNoteBeanList.size(); i++) {
                ItemNoteBean itemNoteBean = itemNoteBeanList.get(i);
                if (TextUtils.equals(itemNoteBean.getType(), "0")) {
                    String paragraph = itemNoteBean.getParagraph();
                    if (!TextUtils.isEmpty(paragraph)) {
                        tvDesc.setText(paragraph);
                    } else {
                        tvDesc.setText("暂无!");
                    }
                    break;
                }
            }
        }

        // The previous row's flag is cleared and that row is notified before currentShowPosition
        // is overwritten, so the old row redraws with its panel hidden. This row's panel is shown
        // directly, without waiting for a rebind.
        rlRoot.setOnLongClickListener(v -> {
            if (currentShowPosition != -1) {
                getData().get(currentShowPosition).setShowEdit(false);
            }
            item.setShowEdit(true);
            rlEditInfo.setVisibility(View.VISIBLE);
            notifyItemChanged(currentShowPosition);
            currentShowPosition = helper.getAdapterPosition();
            return true;
        });

        // While any panel is open, the first tap only closes it and is not forwarded. Only a tap
        // with no panel open reaches onItemClick.
        rlRoot.setOnClickListener(v -> {
            if (currentShowPosition != -1) {
                getData().get(currentShowPosition).setShowEdit(false);
                notifyItemChanged(currentShowPosition);
                currentShowPosition = -1;
            } else {
                if (onEditInfoListener != null)
                    onEditInfoListener.onItemClick(item ,helper.getAdapterPosition());
            }
        });

        // The panel hides at once. The item flag and currentShowPosition are reset only when a
        // listener is set.
        tvEdit.setOnClickListener(v -> {
            rlEditInfo.setVisibility(View.GONE);
            if (onEditInfoListener != null) {
                item.setShowEdit(false);
                currentShowPosition = -1;
                onEditInfoListener.onEditClick(helper.getAdapterPosition());
            }
        });

        // Mirrors the edit handler, but reports the position to onDelClick instead.
        tvDel.setOnClickListener(v -> {
            rlEditInfo.setVisibility(View.GONE);
            if (onEditInfoListener != null) {
                item.setShowEdit(false);
                currentShowPosition = -1;
                onEditInfoListener.onDelClick(helper.getAdapterPosition());
            }
        });
    }

    public void setOnEditInfoListener(OnEditInfoListener<CustomNoteBean> onEditInfoListener) {
        this.onEditInfoListener = onEditInfoListener;
    }
}
