/*
 * Bottom sheet listing course versions so the user can pick one. The constructor stores the list
 * and current version, inflates the layout and attaches an inner adapter that binds each
 * CourseVersionsBean to a data-binding row. A row whose version equals currentVerSion gets red
 * description text. Tapping a row hands its bean to the CallBack and closes the sheet; the
 * callback is called with no null check, so setCallBack must run before the user can tap.
 */
package com.quamemex.fq.main.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.databinding.ItemVideoVersionSelectBinding;
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean;

import java.util.List;

public class VideoVersionSelectDialog extends BottomSheetDialog {
    private RecyclerView list;
    private  List<CourseVersionsBean> datas;
    private int currentVerSion;

    public VideoVersionSelectDialog(@NonNull Context context, List<CourseVersionsBean> datas, int currentVerSion) {
        super(context);
        this.datas = datas;
        this.currentVerSion = currentVerSion;
        initView();
    }

    private CallBack callBack;

    /**
     * Returns the dialog itself so it can be chained, for example with show().
     */
    public VideoVersionSelectDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    private void initView() {
        setContentView(R.layout.dialog_video_version_select);
        list = findViewById(R.id.list);
        list.setAdapter(new VideoVersionSelectAdapter(datas));
    }

    class VideoVersionSelectAdapter extends RecyclerView.Adapter<VideoVersionSelectAdapter.MyViewHolder> {
        private List<CourseVersionsBean> datas;

        public VideoVersionSelectAdapter(List<CourseVersionsBean> datas) {
            this.datas = datas;
        }

        @NonNull
        @Override
        public VideoVersionSelectAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemVideoVersionSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_video_version_select, parent, false);
            return new VideoVersionSelectAdapter.MyViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoVersionSelectAdapter.MyViewHolder holder, int position) {
            holder.binding.setData(datas.get(position));
            // The selected version is recognised by an exact int match on the version field, and
            // only that row's description is turned red.
            if (datas.get(position).version == currentVerSion) {
                holder.binding.desp.setTextColor(Color.parseColor("#EA425A"));
            }
            holder.binding.allBg.setOnClickListener(v -> {
                // The position is captured when the row is bound, so the item passed on is the one
                // shown at that moment.
                callBack.onItemClick(datas.get(position));
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows instead of failing.
            return datas == null ? 0 : datas.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private ItemVideoVersionSelectBinding binding;

            public MyViewHolder(ItemVideoVersionSelectBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }


    /**
     * Receives the chosen version; the sheet dismisses itself right after calling it.
     */
    public interface CallBack {
        void onItemClick(CourseVersionsBean item);
    }


}
