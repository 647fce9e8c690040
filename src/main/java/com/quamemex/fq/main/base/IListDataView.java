/*
 * Adds the operations for a paged list on top of the base view: reading and filling rows, the
 * current page, end-of-list and ending refresh.
 */
package com.quamemex.fq.main.base;

import java.util.List;

public interface IListDataView<T> extends IBaseView {

     void showContent();

     void showNoMore();

     void clearListData();

     List<T> getData();

     void setData(List<T> data);

     void setDataDesc(List<T> data);

     void showLastData();

     void autoLoadMore();

     int getPage();

     void setPage(int mPage);

     void finishRefresh();

}
