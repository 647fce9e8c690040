package com.quamemex.fq.main.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * FlowLayout filled from a TagAdapter. A tapped tag is reported to the OnTagClickListener; the
 * adapter's selected positions are shown as checked (Checkable views) or selected.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        // attach comes first so that setSelectedList and notifyDataChanged reach this layout; the
        // adapter must not be null.
        adapter.attach(this);
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void changeAdapter() {
        // Every old tag view is removed, so no view from earlier data stays on screen.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // Each listener captures its own position, since i keeps changing.
            final int position = i;
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
                // This runs after the listener, so a selection it changes on the adapter shows at
                // once. Its return value is not used.
                showSelection();
            });
            addView(tag);
        }
        showSelection();
    }

    void showSelection() {
        if (mTagAdapter == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The child index is used as the adapter position. This holds because changeAdapter
            // adds one view per position, in order.
            boolean selected = mTagAdapter.getPreCheckedList().contains(i);
            if (child instanceof Checkable) ((Checkable) child).setChecked(selected);
            child.setSelected(selected);
        }
    }
}
