/*
 * Feeds a RecyclerView with video download rows whose status and progress change over time. The
 * first list is inserted at once. Each later list is diffed on a background executor, and the
 * result is applied on the main thread, where the list is swapped and the notifications are
 * dispatched. A generation counter ties each diff to its call, so only the latest one is applied.
 * Rows are data-bound to their bean and the shared startOrStop callback.
 */
package com.quamemex.fq.main.ui.download.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.app.CompatApp;
import com.quamemex.fq.main.bean.VideoDownBean;
import com.quamemex.fq.main.databinding.ItemVideoDownBinding;
import com.welvoria.git.ll.thread.AppExecutors;

import java.util.List;

public class VideoDownDialogFragmentAdapter extends RecyclerView.Adapter<VideoDownDialogFragmentAdapter.MyViewHolder> {

    private  AppExecutors appExecutors = CompatApp.Companion.getAppExecutors();
    private OnItemClickListener callBack;
    private List<VideoDownBean> videoDownBeans;
    private DiffUtil.DiffResult result;
    /**
     * Counts the diffs scheduled by setDatas. The check in the posted task relies on this counter
     * being read and written only on the main thread, which holds when setDatas is called there.
     */
    private int maxScheduledGeneration;

    public VideoDownDialogFragmentAdapter(OnItemClickListener callback) {
        this.callBack = callback;
    }

    public void setDatas(List<VideoDownBean> videoDownBeansnew) {
        if (this.videoDownBeans == null) {
            this.videoDownBeans = videoDownBeansnew;
            notifyItemRangeInserted(0, videoDownBeansnew.size());
        } else {
            // diff is computed off the main thread, then dispatched on the main thread
            final List<VideoDownBean> videoDownBeans = this.videoDownBeans;
            // Suppose calls at generation 1 and 2 both capture the displayed list A. If diff 1
            // finishes after call 2, its check fails and it is dropped. Diff 2 then takes A to its
            // new list, which still matches the screen because the displayed list only changes
            // when a diff is applied.
            final int runGeneration = ++maxScheduledGeneration;
            appExecutors.fixedThread().execute(() -> {
              DiffUtil.DiffResult result =  DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return videoDownBeans.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return videoDownBeansnew.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        // Rows are matched by courseware id using equals, so old items need a
                        // non-null id.
                        return videoDownBeans.get(oldItemPosition).getCoursewareId().equals(videoDownBeansnew.get(newItemPosition).getCoursewareId());
                    }

                    // A matched row is rebound only when its download status or percent differs.
                    // For example, percent moving from 40 to 45 triggers a change notification,
                    // while an unchanged bean at a new position is only moved.
                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            VideoDownBean newItem = videoDownBeansnew.get(newItemPosition);
                            VideoDownBean oldItem = videoDownBeans.get(oldItemPosition);
                            if (newItem.getDownStatus() != oldItem.getDownStatus()) {
                                return false;
                            }
                            if (newItem.getPercent() != oldItem.getPercent()) {
                                return false;
                            }
                            return true;
                    }

                    @Override
                    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                        return super.getChangePayload(oldItemPosition, newItemPosition);
                    }
                });

                // The list is replaced on the main thread together with the dispatch, and a result
                // superseded by a later call is dropped.
                // Dispatch is posted to the main thread because adapter notifications must come
                // from it; the captured local result is used, not the field.
                appExecutors.mainThread().execute(() -> {
                    if (runGeneration != maxScheduledGeneration) {
                        return;
                    }
                    this.videoDownBeans = videoDownBeansnew;
                    result.dispatchUpdatesTo(this);
                });
            });
        }

    }

    private void dispatchUpdatesTo() {
        result.dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoDownBinding itemVideoDownBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_video_down, parent, false);
        return new MyViewHolder(itemVideoDownBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads videoDownBeans, which is replaced on the main thread just before dispatch, so
        // bound rows follow the positions in the applied diff.
        holder.itemVideoDownBinding.setData(videoDownBeans.get(position));
        holder.itemVideoDownBinding.setCallback(callBack);
        holder.itemVideoDownBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return videoDownBeans != null ? videoDownBeans.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemVideoDownBinding itemVideoDownBinding;

        public MyViewHolder(@NonNull ItemVideoDownBinding itemView) {
            super(itemView.getRoot());
            this.itemVideoDownBinding = itemView;
        }
    }

    public interface OnItemClickListener {

        void startOrStop(VideoDownBean videoDownBean);
    }

}
