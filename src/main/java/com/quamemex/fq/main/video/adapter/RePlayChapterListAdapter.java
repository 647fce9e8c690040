/*
 * Binds a list of replay chapter parts into data-bound rows. Each row gets the click callback, its
 * position and its part, and a selected part's title is drawn in the accent color. setData
 * replaces the whole list and redraws it.
 */
package com.quamemex.fq.main.video.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.databinding.ItemReplayChapterBinding;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;

import java.util.List;

/**
 * 回放 章节列表
 */
public class RePlayChapterListAdapter extends RecyclerView.Adapter<RePlayChapterListAdapter.MyViewHolder> {

    private List<VideoBean.Parts> datas;
    private OnItemClickListener callBack;

    public RePlayChapterListAdapter(OnItemClickListener callBack) {
        this.callBack = callBack;
    }

    public void setData(List<VideoBean.Parts> datas) {
        // A null list is ignored, so the previous data stays shown.
        if (datas == null) return;
        this.datas = datas;
        notifyDataSetChanged();
    }
    public List<VideoBean.Parts> getDatas(){
        return datas;
    }

    public interface OnItemClickListener {
        void onItemClick(VideoBean.Parts data, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemReplayChapterBinding bind = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_replay_chapter, parent, false);

        return new MyViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The binding itself receives the callback and position, so the layout decides which view
        // starts the click.
        holder.binding.setCallback(callBack);
        holder.binding.setPosition(position);
        holder.binding.setData(datas.get(position));
        // Both branches set a color, so a recycled row never keeps the previous row's selected
        // color.
        if (datas.get(position).isSelect()){
            holder.binding.tvTitle.setTextColor(Color.parseColor("#EA425A"));
        }else {
            holder.binding.tvTitle.setTextColor(holder.binding.getRoot().getResources().getColor(com.welvoria.ll.git.base_logic.R.color.text_color_333333));
        }
    }

    @Override
    public int getItemCount() {
        // Before any data is set the list is null and the row count is 0.
        return datas == null ? 0 : datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemReplayChapterBinding binding;

        public MyViewHolder(ItemReplayChapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
