/*
 * Lists live questions, and each row hosts a vertical nested list of its replies, built by
 * LiveAskDetailAdapter with one shared text-click listener.
 */
package com.quamemex.fq.main.video.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.AskBean;
import com.quamemex.fq.main.listener.OnTextViewClickListener;
import com.quamemex.fq.main.ui.user.adapter.LiveAskDetailAdapter;

/**
 * Each outer row owns a nested list of replies; rows with a null or empty list clear the nested
 * adapter so a recycled view shows no replies.
 */
public class LiveAskAdapter extends BaseQuickAdapter<AskBean, BaseViewHolder> {

    /**
     * Passed unchanged into every nested reply adapter, so text taps in any row reach the same
     * handler.
     */
    private OnTextViewClickListener textClick;

    public LiveAskAdapter(OnTextViewClickListener textClick) {
        super(R.layout.live_ask_item);
        this.textClick = textClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, AskBean item) {
        RecyclerView askRecycler = helper.getView(R.id.ask_recycler);
        if (item.getList() != null && item.getList().size() > 0) {
            // A new nested adapter and layout manager are created on every bind, and the nested
            // adapter receives the whole question item along with the listener.
            LiveAskDetailAdapter liveNoticeAdapter = new LiveAskDetailAdapter(textClick,item);
            LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext());
            layoutManager.setSmoothScrollbarEnabled(true);
            askRecycler.setHasFixedSize(true);
            // Nested scrolling is turned off so that drags inside the reply list are handled by
            // the outer list.
            askRecycler.setNestedScrollingEnabled(false);
            askRecycler.setLayoutManager(layoutManager);
            askRecycler.setAdapter(liveNoticeAdapter);
            liveNoticeAdapter.setNewData(item.getList());
        } else {
            askRecycler.setAdapter(null);
        }
    }
}
