/*
 * Feeds a RecyclerView with rows built from the item_criticism_context layout. Each row is wrapped
 * in a CriticismContextHolder whose views ButterKnife binds when the holder is created.
 * getItemViewType returns CONTEXT for every position, so onCreateViewHolder always takes its
 * CONTEXT branch, and onBindViewHolder recognises only that holder type. The number of rows is the
 * fixed value in getItemCount.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.widget.NiceImageView;

import java.util.ArrayList;

public class MyCriticismAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<String> mList;

    /**
     * These are plain ints used as view type ids, and getItemViewType returns only CONTEXT.
     */
    private int COURSE_MESSAGE = 0;
    private int CONTEXT = 1;

    public MyCriticismAdapter(Context context, ArrayList<String> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any other view type leaves holder null, and null is what gets returned.
        if (viewType == CONTEXT) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_criticism_context, null);
            holder = new CriticismContextHolder(inflate);
            return holder;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return CONTEXT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CriticismContextHolder) {
            CriticismContextHolder contextHolder = (CriticismContextHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        return 9;
    }

    class CriticismContextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.criticism_head)
        NiceImageView criticismHead;
        @BindView(R.id.criticism_name)
        TextView criticismName;
        @BindView(R.id.criticism_time)
        TextView criticismTime;
        @BindView(R.id.criticism_context)
        TextView criticismContext;
        @BindView(R.id.criticism_share)
        RelativeLayout criticismShare;
        @BindView(R.id.criticism_criticism)
        RelativeLayout criticismCriticism;
        @BindView(R.id.criticism_zan)
        RelativeLayout criticismZan;

        public CriticismContextHolder(View inflate) {
            super(inflate);
            // Binding happens once per holder, at creation, so a recycled row keeps the same bound
            // view references.
            ButterKnife.bind(this, inflate);
        }
    }

    class CourseMessageHolder extends RecyclerView.ViewHolder {
        public CourseMessageHolder(View inflate) {
            super(inflate);
        }
    }
}
