/*
 * Adds paging parameters to the request map each time getMap builds it: the page set through
 * setPage and a fixed size of 10, put after the parent's defaults.
 */
package com.quamemex.fq.main.newbase.modle;

public abstract class BaseRefreshModle<T> extends NewNetModle<T> {
    /**
     * 用于分页加载（写成公用的）
     * !!!使用时要注意调用setPage去设置页数
     */
    protected int page;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void beforeGetParamerMap() {
        super.beforeGetParamerMap();
        paramerMap.put("page", page+"");
        paramerMap.put("size", "10");
    }
}
