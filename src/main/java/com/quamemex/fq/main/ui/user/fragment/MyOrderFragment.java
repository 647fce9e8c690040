/*
 * Shows a lazily loaded, pageable list of orders of one type, with paging done through
 * MyOrderViewModel. Tapping an order either sends it as a message and closes the activity, when
 * the view model is ready to send, or opens that order's detail screen. The fragment registers
 * with EventBus in initView and unregisters in onDestroy, and the string event "orderRefreshEvent"
 * reloads the first page.
 */
package com.quamemex.fq.main.ui.user.fragment;

import android.os.Bundle;

import com.quamemex.fq.main.base.fragment.LazyListFragment;
import com.quamemex.fq.main.ui.user.beans.MyOrderOuter;
import com.quamemex.fq.main.ui.user.model.MyOrderViewModel;
import com.quamemex.fq.main.utils.ARouterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends LazyListFragment<MyOrderViewModel> {

  private int type;

  private boolean fromIM;

  public static MyOrderFragment newInstance(int type) {
    final MyOrderFragment fragment = new MyOrderFragment();
    final Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static MyOrderFragment newInstance(int type,boolean fromIM) {
    final MyOrderFragment fragment = new MyOrderFragment();
    final Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putBoolean("fromIM",fromIM);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * With no arguments, or missing keys, type stays 0 and fromIM stays false.
   */
  @Override
  protected void getBundle(Bundle bundle) {
    if (bundle != null) {
      type = bundle.getInt("type");
      fromIM = bundle.getBoolean("fromIM");
    }
  }

  @Override
  protected void initView() {
    super.initView();
    // EventBus needs at least one @Subscribe method to register a class; onMessageEvent provides
    // it.
    EventBus.getDefault().register(this);
    mViewModel.liveAdapter.getValue().setOnItemClickListener((adapter, view, position) -> {
      MyOrderOuter orderOuter = (MyOrderOuter) adapter.getData().get(position);
      String orderNo = orderOuter.getOrderNo();
      // If sending is ready, the tap sends the order and closes the screen without opening
      // details.
      if (mViewModel.isReadySendOrderMsg()){
        mViewModel.sendOrderMsg(orderOuter);
        requireActivity().finish();
      }else{
        ARouterUtils.gotoOrderDetailActivity(0,orderNo);
      }
    });
  }

  @Override
  public void fetchData() {
    // Triggers the view model's refresh, which ends up in onRefresh and loads page one for this
    // type.
    mViewModel.autoRefresh();
  }

  @Override
  protected void onRefresh() {
    mViewModel.getNewDatas(type);
  }

  @Override
  protected void onLoadMore() {
    mViewModel.getMoreDatas(type);
  }

  @Override
  protected void onClickReload() {
    super.onClickReload();
    mViewModel.autoRefresh();
  }

  @Override
  protected boolean enableLoadMore() {
    return true;
  }

  @Override
  protected boolean enableRefresh() {
    return true;
  }

  /**
   * Runs on the main thread and ignores any string other than "orderRefreshEvent".
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(String message) {
    if ("orderRefreshEvent".equals(message)) {
      mViewModel.getNewDatas(type);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
