package com.quamemex.fq.main.listener;

/**
 * 功能描述: 建议帮册删除/编辑 请点item 事件回调
 **/

public interface OnEditInfoListener<T> {
    void onEditClick(int position);

    void onDelClick(int position);

    /**
     * Gets the item together with its position, while edit and delete get the position only.
     */
    void onItemClick(T t, int position);
}
