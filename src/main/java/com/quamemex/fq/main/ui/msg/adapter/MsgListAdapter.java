/*
 * Shows the conversation list. Each row binds one MsgUserVo together with a shared
 * OnItemClickListener through ItemMsgListBinding, and clicks are dispatched by the layout's data
 * binding. setData swaps in a new list and redraws all rows.
 */
package com.quamemex.fq.main.ui.msg.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.database.table.MsgUserVo;
import com.quamemex.fq.main.databinding.ItemMsgListBinding;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.MyViewHolder> {
    private List<MsgUserVo> datas;
    private OnItemClickListener callBack;

    public MsgListAdapter(OnItemClickListener callBack) {
        this.callBack = callBack;
    }

    public void setData(List<MsgUserVo> datas) {
        // A null list is ignored, so the rows already shown stay in place instead of being
        // cleared.
        if (datas == null) {
            return;
        }
        this.datas = datas;
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMsgListBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_msg_list, parent, false
                );
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The callback and the data are both set on every bind, so a recycled row never keeps the
        // previous conversation's data.
        holder.msgListBinding.setCallback(callBack);
        holder.msgListBinding.setData(datas.get(position));
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;

    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemMsgListBinding msgListBinding;

        public MyViewHolder(ItemMsgListBinding msgListBinding) {
            super(msgListBinding.getRoot());
            this.msgListBinding = msgListBinding;
        }
    }

    /**
     * Invoked from the row layout with that row's conversation.
     */
    public interface OnItemClickListener {
        public void onItemClick(MsgUserVo msgUserVo);
    }
}
