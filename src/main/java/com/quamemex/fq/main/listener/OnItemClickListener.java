package com.quamemex.fq.main.listener;

/**
 * Reports a clicked group position, and separately reports a dismiss click.
 */
public interface OnItemClickListener {
    void ItemClick(int groupPosition);

    //目录Bean集合之外点击事件
    void onDismiss();
}
