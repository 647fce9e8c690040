package com.quamemex.fq.main.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.quamemex.fq.main.R;

/**
 * The app's load-more footer for list adapters: loading, failed (tap to retry) and no-more rows.
 */
public class BottomView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The layout must hold the three ids below; the base class switches rows by these ids.
        return R.layout.view_bottom;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
