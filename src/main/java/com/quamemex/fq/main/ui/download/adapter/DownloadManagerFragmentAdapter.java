/*
 * Feeds a RecyclerView with one row per download category and updates it from the lists passed to
 * setDatas. The first list is inserted whole; later lists are diffed synchronously by category id,
 * and a row counts as changed only when its resource count differs. Each row is data-bound to its
 * category and the shared click callback. Its image is set in code from the category cover or a
 * default icon.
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
import com.quamemex.fq.main.database.table.NewAliVodDownloadCategory;
import com.quamemex.fq.main.databinding.ItemDownloadManagerBinding;
import com.quamemex.fq.main.utils.GlideUtils;
import com.welvoria.git.ll.thread.AppExecutors;

import java.util.List;

/**
 * 下载管理 父 adapter
 */
public class DownloadManagerFragmentAdapter extends RecyclerView.Adapter<DownloadManagerFragmentAdapter.MyViewHolder> {

    private  AppExecutors appExecutors = CompatApp.Companion.getAppExecutors();
    private List<NewAliVodDownloadCategory> resources;
    private OnItemClickListener callback;
    private Context mContext;


    public DownloadManagerFragmentAdapter(OnItemClickListener callback){
        this.callback = callback;
    }

    /**
     * datas must be non-null. The first call inserts all items at position 0, and each later call
     * dispatches a diff against the current list.
     */
    public void setDatas(List<NewAliVodDownloadCategory> datas) {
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
                    // Identity is the category id compared with equals, so getId() on the old item
                    // must not be null.
                    return resources.get(oldItemPosition).getId().equals(datas.get(newItemPosition).getId());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    // Only the resource count is compared. A category going from 3 to 4 downloads
                    // is rebound, while one whose 3 resources are swapped for 3 others is treated
                    // as unchanged and keeps its bound values.
                    return resources.get(oldItemPosition).getResourceList().size() ==datas.get(newItemPosition).getResourceList().size() ;
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    return super.getChangePayload(oldItemPosition, newItemPosition);
                }
            });
            // The list is stored before dispatch so that rows rebound by the dispatched
            // notifications read the new list.
            this.resources = datas;
            result.dispatchUpdatesTo(this);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDownloadManagerBinding itemDownloadManagerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_download_manager, parent, false);
        // Saved for the cover load in onBindViewHolder.
        mContext = parent.getContext();
        return new MyViewHolder(itemDownloadManagerBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mBinding.setData(resources.get(position));
        holder.mBinding.setCallback(callback);
        // An empty or null cover shows the default icon; otherwise Glide loads the cover cropped
        // into the row image.
        if (TextUtils.isEmpty(resources.get(position).getCover()))
            holder.mBinding.courseImg.setImageResource(R.drawable.default_course_icon);
        else
            GlideUtils.loadImageCrop(mContext,resources.get(position).getCover(),holder.mBinding.courseImg);

        holder.mBinding.executePendingBindings();
    }
    @Override
    public int getItemCount() {
        return resources == null ? 0 : resources.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemDownloadManagerBinding mBinding;

        public MyViewHolder(@NonNull ItemDownloadManagerBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public interface OnItemClickListener {

        void onItemClick(NewAliVodDownloadCategory resources);
    }
}
