package com.quamemex.fq.main.listener;

/**
 * Single callback with no arguments, fired once data has been loaded.
 */
public interface OnClassifyLeveListFragmentDataLoadFinish {

    void onDataLoadFinish();

}
