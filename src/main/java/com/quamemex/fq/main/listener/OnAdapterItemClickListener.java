package com.quamemex.fq.main.listener;

import android.view.View;

/**
 * Generic click callback passing the clicked view and its item of type T.
 */
public interface OnAdapterItemClickListener<T> {

    void onItemClick(View view, T t);
}
