// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x: listener.SimpleClickListener, a RecyclerView touch
// listener that turns taps on BaseQuickAdapter rows (and on their registered child views) into callbacks.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    public static String TAG = "SimpleClickListener";

    private GestureDetector mGestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector(rv).onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        detector(rv).onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private GestureDetector detector(RecyclerView rv) {
        if (recyclerView != rv || mGestureDetector == null) {
            recyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return dispatch(e, false);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        return mGestureDetector;
    }

    private boolean dispatch(MotionEvent e, boolean longPress) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
        if (!(vh instanceof BaseViewHolder)) return false;
        BaseViewHolder holder = (BaseViewHolder) vh;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.LOADING_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) return false;
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return false;
        position -= adapter.getHeaderLayoutCount();
        Set<Integer> ids = longPress ? holder.getItemChildLongClickViewIds() : holder.getChildClickViewIds();
        for (Integer id : ids) {
            View view = child.findViewById(id);
            if (view != null && view.isEnabled() && view.getVisibility() == View.VISIBLE && contains(view, e)) {
                if (longPress) onItemChildLongClick(adapter, view, position);
                else onItemChildClick(adapter, view, position);
                return true;
            }
        }
        if (longPress) onItemLongClick(adapter, child, position);
        else onItemClick(adapter, child, position);
        return true;
    }

    private static boolean contains(View view, MotionEvent e) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
