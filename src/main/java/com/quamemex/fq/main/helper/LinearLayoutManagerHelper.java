package com.quamemex.fq.main.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical LinearLayoutManager that the list fragments hand their RecyclerView
 * (getAdapterManger of DiscountFragment, CustomNoteFragment, LiveNoticeFragment).
 */
public class LinearLayoutManagerHelper extends LinearLayoutManager {

    /**
     * LinearLayoutManager(Context) lays items out vertically and not reversed.
     */
    public LinearLayoutManagerHelper(Context context) {
        super(context);
    }
}
