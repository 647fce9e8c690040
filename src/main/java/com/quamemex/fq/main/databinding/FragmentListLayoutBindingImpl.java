/*
 * Keeps a RecyclerView and its SmartRefreshLayout in step with four LiveData fields of a
 * BaseListViewModel: refresh status, layout manager, adapter and item decoration. A 64-bit dirty
 * mask, guarded by the instance lock, records what changed. setViewModel, invalidateAll and the
 * LiveData callbacks routed through onFieldChange only set bits and request a rebind.
 * executeBindings later takes and clears the mask, re-registers observers on the LiveData the
 * current model holds, reads their values and passes them to BindingAdapters. Each LiveData owns
 * one bit, while the model bit and the full-invalidate bit appear in every mask, so either one
 * refreshes all four targets.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;

public class FragmentListLayoutBindingImpl extends FragmentListLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views are looked up by id. With a null table, mapBindings fills the two slots only from
    // views the layout marks for binding, with slot 0 being the root SmartRefreshLayout.
    sViewsWithIds = null;
  }

  public FragmentListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of local observer slots, one per LiveData field. It matches the ids 0 to
    // 3 used in onFieldChange and in the updateLiveDataRegistration calls.
    super(bindingComponent, root, 4
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        );
    // The tags used to find these views during mapBindings are cleared once the references are
    // captured.
    this.recyclerView.setTag(null);
    this.smartRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is part of every mask tested in executeBindings (0x31, 0x32, 0x34, 0x38), so the next
      // pass reapplies all four targets.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, so a caller can tell that the variable does not belong to
    // this layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.quamemex.fq.main.base.model.BaseListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.quamemex.fq.main.base.model.BaseListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x10 is also in every mask, because a new model means all four LiveData fields may now be
      // different objects.
      mDirtyFlags |= 0x10L;
    }
    // This notifies listeners of the binding itself. The view update comes from requestRebind,
    // which defers executeBindings instead of running it here.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when a LiveData registered under a slot emits. The slot number, not the object,
    // decides which bit is set, so these ids must match the first argument of each
    // updateLiveDataRegistration call.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRefreshStatusLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelLiveLayoutManager((androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.LayoutManager>) object, fieldId);
      case 2 :
        return onChangeViewModelLiveAdapter((androidx.lifecycle.MutableLiveData<com.chad.library.adapter.base.BaseQuickAdapter>) object, fieldId);
      case 3 :
        return onChangeViewModelLiveItemDecoration((androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRefreshStatusLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelRefreshStatusLiveData, int fieldId) {
    // Only the whole-object notification BR._all is tracked. Returning true tells the base class
    // that a rebind is needed.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLiveLayoutManager(androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.LayoutManager> ViewModelLiveLayoutManager, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLiveAdapter(androidx.lifecycle.MutableLiveData<com.chad.library.adapter.base.BaseQuickAdapter> ViewModelLiveAdapter, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLiveItemDecoration(androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> ViewModelLiveItemDecoration, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock, and the rest of the pass runs on the copy.
    // Bits set by callbacks during this pass therefore survive for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelRefreshStatusGetValue = 0;
    androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.LayoutManager> viewModelLiveLayoutManager = null;
    com.quamemex.fq.main.base.model.BaseListViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRefreshStatusLiveData = null;
    androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLiveLayoutManagerGetValue = null;
    com.chad.library.adapter.base.BaseQuickAdapter viewModelLiveAdapterGetValue = null;
    androidx.lifecycle.MutableLiveData<com.chad.library.adapter.base.BaseQuickAdapter> viewModelLiveAdapter = null;
    androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelLiveItemDecorationGetValue = null;
    androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> viewModelLiveItemDecoration = null;

    // 0x3f covers bits 0 to 5. When none is set there is nothing to read, and the apply blocks
    // below are skipped for the same reason.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Example: a refresh-status emission sets only 0x1, so the mask is 0x1. Only this block and
      // the setRefreshStatus call at the end run, and the adapter, layout manager and decoration
      // are left untouched.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.refreshStatusLiveData
          viewModelRefreshStatusLiveData = viewModel.refreshStatusLiveData;
        }
        // Registration happens even when the LiveData is null. Passing null when no model is set
        // removes the observer left on a previous model's LiveData.
        updateLiveDataRegistration(0, viewModelRefreshStatusLiveData);


        if (viewModelRefreshStatusLiveData != null) {
          // read viewModel.refreshStatusLiveData.getValue()
          viewModelRefreshStatusGetValue = ViewDataBinding.safeUnbox(viewModelRefreshStatusLiveData.getValue());
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.liveLayoutManager
          viewModelLiveLayoutManager = viewModel.liveLayoutManager;
        }
        updateLiveDataRegistration(1, viewModelLiveLayoutManager);


        if (viewModelLiveLayoutManager != null) {
          // read viewModel.liveLayoutManager.getValue()
          viewModelLiveLayoutManagerGetValue = viewModelLiveLayoutManager.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.liveAdapter
          viewModelLiveAdapter = viewModel.liveAdapter;
        }
        updateLiveDataRegistration(2, viewModelLiveAdapter);


        if (viewModelLiveAdapter != null) {
          // read viewModel.liveAdapter.getValue()
          viewModelLiveAdapterGetValue = viewModelLiveAdapter.getValue();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.liveItemDecoration
          viewModelLiveItemDecoration = viewModel.liveItemDecoration;
        }
        updateLiveDataRegistration(3, viewModelLiveItemDecoration);


        if (viewModelLiveItemDecoration != null) {
          // read viewModel.liveItemDecoration.getValue()
          viewModelLiveItemDecorationGetValue = viewModelLiveItemDecoration.getValue();
        }
      }
    }
    // Views are updated in this order: item decoration, adapter, layout manager, then refresh
    // status. Each call runs only when its own bit, the model bit or the invalidate bit was set.
    if ((dirtyFlags & 0x38L) != 0) {

      com.quamemex.fq.main.base.tools.BindingAdapters.setItemDecoration(this.recyclerView, viewModelLiveItemDecorationGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      // With no model or no adapter value, null is passed here, and BindingAdapters handles the
      // empty case.
      com.quamemex.fq.main.base.tools.BindingAdapters.setAdapter(this.recyclerView, viewModelLiveAdapterGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      com.quamemex.fq.main.base.tools.BindingAdapters.setLayoutManager(this.recyclerView, viewModelLiveLayoutManagerGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      com.quamemex.fq.main.base.tools.BindingAdapters.setRefreshStatus(this.smartRefreshLayout, viewModelRefreshStatusGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.refreshStatusLiveData
      flag 1 (0x2L): viewModel.liveLayoutManager
      flag 2 (0x4L): viewModel.liveAdapter
      flag 3 (0x8L): viewModel.liveItemDecoration
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
