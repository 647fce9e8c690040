package com.welvoria.ll.git.core;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the core module: it has no binding layouts of its own, only the BR names below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This module has no layouts, so every lookup misses and the binding framework tries the
   * dependencies instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not in the table gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is listed so its BR ids resolve too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys must match this module's BR constants; 22 is the entry count. Key 0 is BR._all, the id
     * meaning every property changed.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "baseVm");
      sKeys.put(2, "callback");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "currentMsgUserVo");
      sKeys.put(5, "data");
      sKeys.put(6, "dataindex");
      sKeys.put(7, "defaultDefinition");
      sKeys.put(8, "eventHandler");
      sKeys.put(9, "goodsShareBean");
      sKeys.put(10, "isHome");
      sKeys.put(11, "isShown");
      sKeys.put(12, "item");
      sKeys.put(13, "itemData");
      sKeys.put(14, "learnViewModel");
      sKeys.put(15, "listener");
      sKeys.put(16, "position");
      sKeys.put(17, "posterViewModel");
      sKeys.put(18, "state");
      sKeys.put(19, "viewModel");
      sKeys.put(20, "viewmodel");
      sKeys.put(21, "viewmodle");
    }
  }
}
