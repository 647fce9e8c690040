/*
 * Binds a conversation's MsgVo list into RecyclerView rows through ItemMsgDetailBinding. Each row
 * receives its message, the conversation's MsgUserVo and the shared OnItemClickListener. The
 * message text is run through MoonUtils for emoji, and order messages get a status badge styled by
 * initOrderState. On every bind, setShowTimeShowTimeStamp walks the whole list and flags which
 * messages start a new time-stamped group of at least five minutes. Callers replace the list with
 * setData, and the click callbacks are reached only through the layout's data binding.
 */
package com.quamemex.fq.main.ui.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.database.table.MsgVo;
import com.quamemex.fq.main.databinding.ItemMsgDetailBinding;
import com.lqr.emoji.MoonUtils;

import java.util.List;

public class MsgDetailListAdapter extends RecyclerView.Adapter<MsgDetailListAdapter.MyViewHolder> {
    private List<MsgVo> msgVos;
    /**
     * Captured from the parent in onCreateViewHolder and used later to resolve badge background
     * colours, so it stays null until the first holder is created.
     */
    private Context mContext;
    private OnItemClickListener callBack;
    /**
     * The same conversation object is handed to every row, so the layout can compare each message
     * against it.
     */
    private MsgUserVo currentMsgUserVo;

    public MsgDetailListAdapter(OnItemClickListener callBack, MsgUserVo currentMsgUserVo) {
        this.callBack = callBack;
        this.currentMsgUserVo = currentMsgUserVo;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws everything. Passing null
     * makes getItemCount report zero rows.
     */
    public void setData(List<MsgVo> datas) {
        msgVos = datas;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMsgDetailBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_msg_detail, parent, false
                );
        // Each holder creation overwrites this with the parent's context. initOrderState depends
        // on it being set before any bind runs.
        mContext = parent.getContext();
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.binding.setData(msgVos.get(position));
        holder.binding.setCurrentMsgUserVo(currentMsgUserVo);
        holder.binding.setCallback(callBack);
        // Both the left and the right text views receive the same content with emoji spans, so
        // whichever one the bound layout shows already holds the parsed text.
        MoonUtils.identifyFaceExpression(mContext, holder.binding.msg, msgVos.get(position).getContent());
        MoonUtils.identifyFaceExpression(mContext, holder.binding.msgRight, msgVos.get(position).getContent());

        // A failure while styling the badge is swallowed, which leaves the badge as the binding
        // set it. One example is a null order state, which throws when the Integer is unboxed in
        // the switch.
        try {
            initOrderState(holder.binding, msgVos.get(position));
        } catch (Exception e) {
        }

        // This recomputes the showTime flags for the whole list, not only this row, before
        // executePendingBindings pushes the row's values into its views.
        setShowTimeShowTimeStamp();
        holder.binding.executePendingBindings();
    }

    /**
     * Marks the first message and every message more than 300 seconds after the last marked one.
     * The check divides milliseconds by 1000 with integer division. Example: timestamps 0, 200000
     * and 301000 ms mark the first message, skip the second (200 s), and mark the third (301 s),
     * which becomes the new reference point. A gap of 300999 ms gives 300 and is not marked. Flags
     * are only ever set to 1 here, never cleared.
     */
    private void setShowTimeShowTimeStamp() {
        // Reading index 0 is valid because RecyclerView binds rows only while getItemCount is
        // above zero, so the list is not empty.
        long lastLongTime = msgVos.get(0).getTimestamp();
        msgVos.get(0).setShowTime(1);
        for (int i = 0; i < msgVos.size(); i++) {
            long newDate = msgVos.get(i).getTimestamp();
            if ((newDate - lastLongTime) / 1000 > 300) {//每隔5分钟显示一次时间戳
                msgVos.get(i).setShowTime(1);
                lastLongTime = msgVos.get(i).getTimestamp();
            }
        }
    }

    /**
     * Styles the left and right status badges identically: stroke colour resource, parsed text
     * colour, background colour resource and a label. Messages with no orders object are left
     * untouched.
     */
    private void initOrderState(ItemMsgDetailBinding binding, MsgVo msgVo) {
        if (msgVo != null && msgVo.getOrders() != null) {
            Integer orderState = msgVo.getOrders().getOrderState();
            // Each known state code has its own palette and label. Codes 1, 15 and 16 share the
            // same teal style, and 1 and 16 also share a label. Code 2 and unknown codes share the
            // grey style.
            switch (orderState) {
                case 0://待付款
                    binding.orderState.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_FFD2D8_stroke);
                    binding.orderState.setTextColor(Color.parseColor("#EA425A"));
                    binding.orderState.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FFD2D8_bg));
                    binding.orderStateRight.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_FFD2D8_stroke);
                    binding.orderStateRight.setTextColor(Color.parseColor("#EA425A"));
                    binding.orderStateRight.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FFD2D8_bg));
                    binding.orderState.setText("待付款");
                    binding.orderStateRight.setText("待付款");
                    break;
                case 1:
                    binding.orderState.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_stroke);
                    binding.orderState.setTextColor(Color.parseColor("#2CC5AB"));
                    binding.orderState.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_bg));
                    binding.orderStateRight.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_stroke);
                    binding.orderStateRight.setTextColor(Color.parseColor("#2CC5AB"));
                    binding.orderStateRight.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_bg));
                    binding.orderState.setText("已完成");
                    binding.orderStateRight.setText("已完成");
                    break;//已完成
                case 2:
                    binding.orderState.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_DEDEDE_stroke);
                    binding.orderState.setTextColor(Color.parseColor("#797979"));
                    binding.orderState.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_DEDEDE_bg));
                    binding.orderStateRight.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_DEDEDE_stroke);
                    binding.orderStateRight.setTextColor(Color.parseColor("#797979"));
                    binding.orderStateRight.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_DEDEDE_bg));
                    binding.orderState.setText("已取消");
                    binding.orderStateRight.setText("已取消");
                    break;//已取消
                case 3:
                    binding.orderState.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_FFDCBD_stroke);
                    binding.orderState.setTextColor(Color.parseColor("#FF7800"));
                    binding.orderState.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FFDCBD_bg));
                    binding.orderStateRight.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_FFDCBD_stroke);
                    binding.orderStateRight.setTextColor(Color.parseColor("#FF7800"));
                    binding.orderStateRight.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_FFDCBD_bg));
                    binding.orderState.setText("待发货");
                    binding.orderStateRight.setText("待发货");
                    break;//待发货
                case 4:
                    binding.orderState.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_E8CAFF_stroke);
                    binding.orderState.setTextColor(Color.parseColor("#AA66E0"));
                    binding.orderState.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_E8CAFF_bg));
                    binding.orderStateRight.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_E8CAFF_stroke);
                    binding.orderStateRight.setTextColor(Color.parseColor("#AA66E0"));
                    binding.orderStateRight.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_E8CAFF_bg));
                    binding.orderState.setText("待收货");
                    binding.orderStateRight.setText("待收货");
                    break;//待收货
                case 8:
                    binding.orderState.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_D0D9FF_stroke);
                    binding.orderState.setTextColor(Color.parseColor("#5E76D9"));
                    binding.orderState.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_D0D9FF_bg));
                    binding.orderStateRight.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_D0D9FF_stroke);
                    binding.orderStateRight.setTextColor(Color.parseColor("#5E76D9"));
                    binding.orderStateRight.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_D0D9FF_bg));
                    binding.orderState.setText("待拼单");
                    binding.orderStateRight.setText("待拼单");
                    break;//待拼单
                // Code 15 reuses the case 1 palette but gets its own label.
                case 15:
                    binding.orderState.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_stroke);
                    binding.orderState.setTextColor(Color.parseColor("#2CC5AB"));
                    binding.orderState.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_bg));
                    binding.orderStateRight.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_stroke);
                    binding.orderStateRight.setTextColor(Color.parseColor("#2CC5AB"));
                    binding.orderStateRight.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_bg));
                    binding.orderState.setText("退款完成");
                    binding.orderStateRight.setText("退款完成");
                    break;//退款完成
                case 16:
                    binding.orderState.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_stroke);
                    binding.orderState.setTextColor(Color.parseColor("#2CC5AB"));
                    binding.orderState.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_bg));
                    binding.orderStateRight.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_stroke);
                    binding.orderStateRight.setTextColor(Color.parseColor("#2CC5AB"));
                    binding.orderStateRight.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_C4ECE6_bg));
                    binding.orderState.setText("已完成");
                    binding.orderStateRight.setText("已完成");
                    break;//已完成
                // Any state not listed above gets the grey palette with empty text, so a reused
                // row does not keep a previous message's label.
                default:
                    binding.orderState.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_DEDEDE_stroke);
                    binding.orderState.setTextColor(Color.parseColor("#797979"));
                    binding.orderState.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_DEDEDE_bg));
                    binding.orderStateRight.setStrokeColorResource(com.welvoria.ll.git.base_logic.R.color.color_DEDEDE_stroke);
                    binding.orderStateRight.setTextColor(Color.parseColor("#797979"));
                    binding.orderStateRight.setBackgroundColor(mContext.getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_DEDEDE_bg));
                    binding.orderState.setText("");
                    binding.orderStateRight.setText("");
                    break;
            }

        }
    }


    @Override
    public int getItemCount() {
        // A null list, either before setData or after setData(null), yields an empty view instead
        // of an exception.
        if (msgVos != null) {
            return msgVos.size();
        }
        return 0;

    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the item id, so an id follows the position rather than the
        // message.
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemMsgDetailBinding binding;

        public MyViewHolder(ItemMsgDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The layout reaches these through setCallback. The adapter itself never calls them; it only
     * hands the listener to every row.
     */
    public interface OnItemClickListener {
        public void reConnectWebsocket(MsgVo msgVo);

        public void onItemClick(MsgVo msgVo);

        public void reSend(MsgVo msgVo);
    }
}
