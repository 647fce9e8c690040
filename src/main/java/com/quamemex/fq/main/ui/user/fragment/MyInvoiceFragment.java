/*
 * Shows a paged list of invoices that the presenter loads. The first page is fetched in initData,
 * pull-to-refresh reloads it and load-more appends further pages, with the presenter calling back
 * into setNewDatas and setMoreDatas. Tapping an invoice opens a shared activity with code 1055 and
 * that invoice number. The title's right text closes the host with RESULT_OK.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.BasePresenterFragment;
import com.quamemex.fq.main.ui.user.adapter.MyInvoiceAdapter;
import com.quamemex.fq.main.ui.user.beans.MyInvoiceBean;
import com.quamemex.fq.main.ui.user.presenter.MyInvoicePresenter;
import com.quamemex.fq.main.ui.user.view.MyInvoiceView;
import com.quamemex.fq.main.utils.ARouterUtils;
import com.quamemex.fq.main.widget.TitleView;
import com.welvoria.ll.git.base_logic.utils.GTUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyInvoiceFragment extends BasePresenterFragment<MyInvoicePresenter, MyInvoiceView> implements MyInvoiceView {

  private SmartRefreshLayout mSmartRefreshLayout;
  private RecyclerView mRecyclerView;
  private MyInvoiceAdapter mInvoiceAdapter;
  private TitleView mTitleView;

  public static MyInvoiceFragment newInstance() {
    // Every call records an analytics event through GTUtils before creating the fragment.
    GTUtils.onEvent("我的-订单-发票管理", null);
    return new MyInvoiceFragment();
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void findView(View view) {

  }

  /**
   * All setup happens here because findView and initListener are empty, so the adapter must exist
   * before the first fetch's results come back.
   */
  @Override
  protected void initData() {
    mInvoiceAdapter = new MyInvoiceAdapter();
    mRecyclerView.setAdapter(mInvoiceAdapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    //首次拉取列表数据
    mPresenter.getNewDatas(false);

    mInvoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
      String invoiceNo = mInvoiceAdapter.getData().get(position).getInvoiceNo();
      ARouterUtils.gotoCommonActivity(getActivity(), 1055, invoiceNo, "", "");
    });
    // Load-more is not triggered when the items don't fill the screen, so a short first page
    // doesn't set off a second request.
    mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

    mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.getMoreDatas();
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getNewDatas(true);
      }
    });

    //头部点击处理
    mTitleView.setLeftClickListener(view -> {
      getActivity().finish();
    });

    mTitleView.setRightTextClickListener(view -> {
      getActivity().setResult(Activity.RESULT_OK);
      getActivity().finish();
    });
  }

  @Override
  protected MyInvoicePresenter createPresenter() {
    return new MyInvoicePresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.my_invoice_layout;
  }

  @Override
  protected boolean isLazyLoading() {
    return false;
  }

  @Override
  public void setNewDatas(List<MyInvoiceBean.Invoice> datas) {
    mInvoiceAdapter.setNewData(datas);
    if (datas != null && datas.size() > 0) {
      showContent();
    } else {
      showEmpty();
      hideLoading();
    }
    mSmartRefreshLayout.finishRefresh();
  }

  @Override
  public void setMoreDatas(List<MyInvoiceBean.Invoice> datas) {
    // An empty or null page ends paging with the no-more-data footer, which stops further
    // load-more requests.
    if (datas != null && datas.size() > 0) {
      mInvoiceAdapter.addData(datas);
      mSmartRefreshLayout.finishLoadMore();
    } else {
      mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  @Override
  protected void bindView(View bindSource) {
    mSmartRefreshLayout = bindSource.findViewById(R.id.refresh_layout);
    mRecyclerView = bindSource.findViewById(R.id.recycler_view);
    mTitleView = bindSource.findViewById(R.id.title_view);
  }
}
