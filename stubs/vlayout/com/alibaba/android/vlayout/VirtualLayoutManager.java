// Stand-in for vlayout (com.alibaba.android.vlayout): VirtualLayoutManager, lays out the sections of a
// DelegateAdapter: a GridLayoutManager whose span count is the least common multiple of the sections'
// columns, so single / linear rows take the full width and grid cells their share.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {
    private DelegateAdapter delegate;

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        super(context, 1, orientation, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return delegate == null ? getSpanCount() : delegate.spanSizeOf(position, getSpanCount());
            }
        });
    }

    void setDelegate(DelegateAdapter delegate) {
        this.delegate = delegate;
    }

    void updateSpanCount(int spanCount) {
        if (spanCount != getSpanCount()) setSpanCount(spanCount);
    }
}
