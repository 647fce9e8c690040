// Stand-in for vlayout (com.alibaba.android.vlayout): LayoutHelper, how the rows of one sub-adapter of a
// DelegateAdapter are laid out (here: how many grid columns each row takes).
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    /** Columns of this section (1 for single and linear sections). */
    public int getSpanCount() {
        return 1;
    }

    /** Whether a short last row is stretched to the full width. */
    public boolean isAutoExpand() {
        return false;
    }
}
