/*
 * Feeds a RecyclerView with download resource rows and keeps it in step with the lists handed to
 * setDatas. The first list is inserted whole; each later list is diffed on the calling thread by
 * vodId, and the changes are dispatched to the adapter. Each row is data-bound to its item, the
 * shared click callback and the isShown flag, while its cover image is chosen in code by resource
 * type. Toggling isShown through setShown rebinds every row.
 */
package com.quamemex.fq.main.ui.download.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.databinding.ItemDownloadManagerDetailBinding;
import com.quamemex.fq.main.utils.GlideUtils;
import com.welvoria.git.ll.thread.AppExecutors;

import java.util.List;

/**
 * 下载管理 详情 adapter
 */
public class DownloadManagerDetailFragmentAdapter extends RecyclerView.Adapter<DownloadManagerDetailFragmentAdapter.MyViewHolder> {

    private  AppExecutors appExecutors = CompatApp.Companion.getAppExecutors();
    private List<NewAliVodDownloadResource> resources;
    private OnItemClickListener callback;
    private Context mContext;
    public boolean isShown = false;

    public void setDatas(List<NewAliVodDownloadResource> datas) {
        // On the first call nothing is on screen yet, so the whole list is reported as inserted at
        // position 0 without a diff; datas must not be null here or in later calls.
        if (this.resources == null) {
            this.resources = datas;
            notifyItemRangeInserted(0, datas.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return resources.size();
                }

                @Override
                public int getNewListSize() {
                    return datas.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows are matched by vodId, so a row keeps its identity across lists even
                    // when its other fields change; getVodId() must not return null for old items.
                    return resources.get(oldItemPosition).getVodId().equals(datas.get(newItemPosition).getVodId());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Returning false marks every matched row as changed, so each surviving row is
                    // rebound on every update; for example, replacing a 5-item list with one
                    // holding the same 5 vodIds still sends 5 change notifications.
                    return false;
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            });
            // The new list is stored before dispatching so that rows rebound by the dispatched
            // notifications read the new items.
            this.resources = datas;
            result.dispatchUpdatesTo(this);
        }

    }

    public void setShown(boolean isShown) {
        this.isShown = isShown;
        notifyDataSetChanged();
    }

    public DownloadManagerDetailFragmentAdapter(OnItemClickListener callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDownloadManagerDetailBinding itemDownloadManagerDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_download_manager_detail, parent, false);
        // Kept for the Glide loads in onBindViewHolder; it holds the parent's context from the
        // most recently created holder.
        this.mContext = parent.getContext();
        return new MyViewHolder(itemDownloadManagerDetailBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.binding.setData(resources.get(position));
        holder.binding.setCallback(callback);
        holder.binding.setIsShown(isShown);
        // Types 1 and 3 try the resource cover, then the category cover, then a default icon; for
        // example, an empty cover with a non-empty category cover loads the category image. Type 2
        // always shows a fixed music drawable.
        if (resources.get(position).getType() == 1 || resources.get(position).getType() == 3){
            if (!TextUtils.isEmpty(resources.get(position).getCover())){
                GlideUtils.loadImageCrop(mContext,resources.get(position).getCover(),holder.binding.coverImg);
            }else if (!TextUtils.isEmpty(resources.get(position).getCategoryCover())){
                GlideUtils.loadImageCrop(mContext,resources.get(position).getCategoryCover(),holder.binding.coverImg);
            }else {
                holder.binding.coverImg.setImageResource(R.drawable.default_course_icon);
            }

        }else if (resources.get(position).getType() == 2){
            holder.binding.coverImg.setImageResource(R.drawable.red_music);
        }
        // Applies the bound values now, so a recycled view shows this item before it is drawn.
        holder.binding.executePendingBindings();
    }
    @Override
    public int getItemCount() {
        return resources == null ? 0 : resources.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemDownloadManagerDetailBinding binding;

        public MyViewHolder(@NonNull ItemDownloadManagerDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {

        void onItemClick(NewAliVodDownloadResource resources);
    }
}
