package com.quamemex.fq.main.listener;

import com.quamemex.fq.main.bean.Node;

/**
 * 功能描述: fragment 中  点击树事件回调 可以区分 点击树 以及 展开与闭合
 * <p>
 * 如:目录页存在该 点击事件
 **/

public interface OnClickTreeListener {
    /**
     * Passes the whole Node, so the receiver can tell a click on the tree apart from expanding or
     * collapsing it.
     */
    void onClickTree(Node node);
}
