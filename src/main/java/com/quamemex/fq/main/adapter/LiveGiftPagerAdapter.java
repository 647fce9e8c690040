/*
 * Splits the gift list into pages of eight. Each page inflates a grid RecyclerView backed by its
 * own LiveGiftAdapter over a subList slice. Clicking a gift passes it to the listener and moves
 * the selection flag to that gift within the page. getCount stays 0 until setData supplies a list.
 */
package com.quamemex.fq.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean;

import java.util.List;

public class LiveGiftPagerAdapter extends PagerAdapter {

    private List<PresentBean> presentBeans;

    private boolean isFull;

    public LiveGiftPagerAdapter(boolean isFull) {
        this.isFull = isFull;
    }

    @Override
    public int getCount() {
        // The count is rounded up to whole pages: 17 gifts gives 17/8 + 1 = 3 pages, and 16 gives
        // exactly 2.
        return presentBeans == null ? 0 : presentBeans.size() % 8 == 0 ? presentBeans.size() / 8 : presentBeans.size() / 8 + 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_pager_gift_bottom, container, false);
        RecyclerView rvGift = view.findViewById(R.id.rv_gift);
        LiveGiftAdapter liveGiftAdapter = new LiveGiftAdapter();
        // Eight columns fit a whole page in one row; four columns split it into two rows.
        rvGift.setLayoutManager(new GridLayoutManager(container.getContext(), isFull ? 8 : 4, GridLayoutManager.VERTICAL, false));
        rvGift.setAdapter(liveGiftAdapter);
        // eight gifts per page
        int start = position * 8;
        // The end index is clamped to the list size. For example, page 2 of 17 gifts gets start
        // 16, and since 24 >= 17 the end is 17, so the page holds one gift.
        int end = (position + 1) * 8 >= presentBeans.size() ? presentBeans.size() : (position + 1) * 8;
        // subList is a view of the shared list, so selection flags set on this page change the
        // beans held by the pager.
        liveGiftAdapter.setNewData(presentBeans.subList(start, end));

        container.addView(view);
        liveGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PresentBean> beans = liveGiftAdapter.getData();
                PresentBean itemData = beans.get(position);
                // The selection is updated only when a listener is registered.
                if (onClickLiveGiftListener != null) {
                    onClickLiveGiftListener.OnClickGift(itemData);

                    // Only this page's slice is cleared, so gifts on other pages keep their flags
                    // until those pages are rebuilt.
                    for (int i = 0; i < beans.size(); i++) {
                        beans.get(i).setSelect(false);
                    }
                    beans.get(position).setSelect(true);
                    liveGiftAdapter.notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added, which is also the key object it
        // returned.
        container.removeView((View) object);
    }

    public void setData(List<PresentBean> presentBeanList) {
        this.presentBeans = presentBeanList;
        // Makes the ViewPager recompute the page count from the new list.
        notifyDataSetChanged();
    }

    private OnClickLiveGiftListener onClickLiveGiftListener;

    public interface OnClickLiveGiftListener {
        void OnClickGift(PresentBean presentBean);
    }

    public void setOnClickLiveGiftListener(OnClickLiveGiftListener onClickLiveGiftListener) {
        this.onClickLiveGiftListener = onClickLiveGiftListener;
    }
}
