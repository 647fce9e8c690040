// Stand-in for vlayout (com.alibaba.android.vlayout): layout.GridLayoutHelper, rows of spanCount equal cells.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;
    private boolean autoExpand = true;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    public boolean getAutoExpand() {
        return autoExpand;
    }

    @Override
    public boolean isAutoExpand() {
        return autoExpand;
    }
}
