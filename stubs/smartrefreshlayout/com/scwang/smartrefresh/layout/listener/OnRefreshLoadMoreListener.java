// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): listener.OnRefreshLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
