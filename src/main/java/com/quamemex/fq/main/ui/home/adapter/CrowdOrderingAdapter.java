/*
 * Lists PinTFoundListBean entries using the adapter_crowd_order layout, keeping a caller-chosen
 * type value from the constructor.
 */
package com.quamemex.fq.main.ui.home.adapter;

import android.util.SparseArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.bean.PinTFoundListBean;
import com.quamemex.fq.main.helper.MyCountDownTimer;

public class CrowdOrderingAdapter extends BaseQuickAdapter<PinTFoundListBean, BaseViewHolder> {

    private int type;
    /**
     * Declared to map int keys to MyCountDownTimer instances.
     */
    private SparseArray<MyCountDownTimer> timer;

    public CrowdOrderingAdapter(int type) {
        super(R.layout.adapter_crowd_order);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PinTFoundListBean item) {
    }
}
