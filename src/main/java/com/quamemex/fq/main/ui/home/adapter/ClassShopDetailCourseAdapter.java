/*
 * Lists courses in a RecyclerView, one data-bound row per course. Each row has its own nested list
 * driven by a NewNodeTreeAdapter, kept in nodeTreeAdapters at the same index as the course.
 * setNewData swaps the data and rebuilds those adapters. Binding sets the row's data, callback and
 * position variables, picks the badge and arrow, and connects the nested adapter. Taps on tree
 * nodes are forwarded with the course's CourseInfoBean and the outer position.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.Node;
import com.quamemex.fq.main.databinding.ItemClassshopdetailcourseadapterBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClassShopDetailCourseAdapter extends RecyclerView.Adapter<ClassShopDetailCourseAdapter.MyViewHolder> {

    private List<EntityShopDetailBean.CoursesBean> datas;
    private OnItemClickListener callBack;
    private OnChildNodeClickListener clickListener;

    public ClassShopDetailCourseAdapter() {
    }

    /**
     * onBindViewHolder reads this list by position, so its size must match datas; setNewData keeps
     * the two in step.
     */
    private List<NewNodeTreeAdapter> nodeTreeAdapters = new ArrayList<>();

    public void setNewData(List<EntityShopDetailBean.CoursesBean> datas) {
        // A null or empty list is ignored, and the previous courses and tree adapters stay in
        // place.
        if (datas != null && datas.size() > 0) {
            this.datas = datas;
            // notifyDataSetChanged only schedules a rebind, so the tree adapters created below
            // exist before onBindViewHolder runs.
            notifyDataSetChanged();
            nodeTreeAdapters.clear();
            for (int i = 0; i < datas.size(); i++) {
                NewNodeTreeAdapter adapter = new NewNodeTreeAdapter();
                nodeTreeAdapters.add(adapter);
            }
        }
    }

    public void setCallBack(OnItemClickListener callBack) {
        this.callBack = callBack;
    }

    public void setChildNodeClickCallBack(OnChildNodeClickListener callBack) {
        this.clickListener = callBack;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemClassshopdetailcourseadapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_classshopdetailcourseadapter,parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.binding.setData(datas.get(position));
        holder.binding.setCallback(callBack);
        holder.binding.setPosition(position);

        setBg(datas.get(position), holder);

        NewNodeTreeAdapter adapter = nodeTreeAdapters.get(position);
        // The lambda captures the bind-time position. clickListener is called without a null
        // check, so setChildNodeClickCallBack must be called before any node can be tapped.
        adapter.setOnClickTreeListener((node) -> clickListener.OnChildNodeClick(datas.get(position).getCourseInfoBean(), node, position));
        holder.binding.list.setAdapter(adapter);
        ((SimpleItemAnimator) Objects.requireNonNull(holder.binding.list.getItemAnimator())).setSupportsChangeAnimations(false);
        // Nodes are pushed only when the course has some; a course without nodes keeps its
        // adapter's current (initially empty) list.
        if (datas.get(position).getNodes() != null && datas.get(position).getNodes().size() > 0) {
            adapter.setNewData(datas.get(position).getNodes());
        }

        // Applies the bound variables at once, so the row is complete before it is measured, not a
        // frame later.
        holder.binding.executePendingBindings();
    }

    private void setBg(EntityShopDetailBean.CoursesBean course, MyViewHolder holder) {
        int courseType = course.getCourseType();
        // Types 1 and unknown values both use the video badge.
        switch (courseType) {
            case 1:  //视频
                holder.binding.type.setBackgroundResource(R.mipmap.shiping_bg);
                break;
            case 2:  //音频
                holder.binding.type.setBackgroundResource(R.mipmap.yinping_bg);
                break;
            case 3:  //直播
                holder.binding.type.setBackgroundResource(R.mipmap.zhibo_bg);
                break;
            case 10:  //题库
                holder.binding.type.setBackgroundResource(R.mipmap.tiku_bg);
                break;
            default:
                holder.binding.type.setBackgroundResource(R.mipmap.shiping_bg);
        }

        if (course.isShowList()) {
            holder.binding.ivArrow.setImageResource(R.drawable.icon_arrow_up);
        } else {
            holder.binding.ivArrow.setImageResource(R.drawable.icon_arrow_down);
        }
    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ItemClassshopdetailcourseadapterBinding binding;

        public MyViewHolder(ItemClassshopdetailcourseadapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(EntityShopDetailBean.CoursesBean item, int position);
    }

    public interface OnChildNodeClickListener {
        void OnChildNodeClick(CourseInfoBean courseInfoBean, Node node, int adapterPosition);
    }
}
