/*
 * Binds the list screen by recording what changed in a dirty mask and later pushing the view
 * model's refresh status, layout manager, adapter and item decoration into the two views through
 * BindingAdapters. setViewModel and the four LiveData callbacks only set bits and request a
 * rebind. executeBindings takes and clears the mask under the object lock, re-reads only the
 * groups whose bits are set, re-registers their observers and applies the values. The constructor
 * ends with invalidateAll, so the first pass updates every group.
 */
package com.quamemex.fq.main.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.base.model.BaseListViewModel;

@SuppressLint("RestrictedApi")
public class ActivityListLayoutBindingImpl extends ActivityListLayoutBinding  {

    /**
     * Both tables are null because the layout has no included layouts and lists no views by id for
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 holds the SmartRefreshLayout and slot 1 the
        // RecyclerView, as the casts in the private constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0 to 3, one for each LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            );
        this.recyclerView.setTag(null);
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // Must come last. The field initializer has already run by this point, and this call
        // replaces its all-ones value with the single full-refresh bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 alone is enough, because every group mask in executeBindings (0x31, 0x32,
                // 0x34, 0x38) includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidation until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this binding has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((BaseListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in every group mask, so a new model, or null, makes the next pass re-read
            // all four LiveData and move the observers onto the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 refresh status, 1 layout
        // manager, 2 adapter, 3 item decoration. Any other id reports no change.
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
        // LiveData changes arrive with BR._all, and only then is bit 0 set. Returning true makes
        // the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveLayoutManager(androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.LayoutManager> ViewModelLiveLayoutManager, int fieldId) {
        // Same pattern for the layout manager with bit 1, so only the 0x32 group runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveAdapter(androidx.lifecycle.MutableLiveData<com.chad.library.adapter.base.BaseQuickAdapter> ViewModelLiveAdapter, int fieldId) {
        // Adapter changes set bit 2, which only the 0x34 group picks up.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveItemDecoration(androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> ViewModelLiveItemDecoration, int fieldId) {
        // Item decoration changes set bit 3, which only the 0x38 group picks up.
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
        long dirtyFlags;
        // Copies and clears the mask under the lock, so a change that arrives during the rest of
        // this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamemex.fq.main.base.model.BaseListViewModel viewModel = mViewModel;
        int viewModelRefreshStatusLiveDataValue = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLiveLayoutManagerValue = null;
        com.chad.library.adapter.base.BaseQuickAdapter viewModelLiveAdapterValue = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelLiveItemDecorationValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelRefreshStatusLiveData = null;
        androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.LayoutManager> viewModelLiveLayoutManager = null;
        androidx.lifecycle.MutableLiveData<com.chad.library.adapter.base.BaseQuickAdapter> viewModelLiveAdapter = null;
        androidx.lifecycle.MutableLiveData<androidx.recyclerview.widget.RecyclerView.ItemDecoration> viewModelLiveItemDecoration = null;

        // 0x3f covers all six bits, and each inner mask is one LiveData bit plus 0x30 for the
        // model and full-refresh bits. Example: after liveAdapter.setValue the mask is 0x4, so
        // only the 0x34 branch here and the setAdapter call below run.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refreshStatusLiveData
                            viewModelRefreshStatusLiveData = viewModel.refreshStatusLiveData;
                        }
                        // Runs even when the LiveData is null, so the observer on the previous
                        // model's field is dropped. safeUnbox then turns a missing model, missing
                        // LiveData or null value into 0.
                        updateLiveDataRegistration(0, viewModelRefreshStatusLiveData);

                        // read safeUnbox(viewModel.refreshStatusLiveData.getValue())
                        viewModelRefreshStatusLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRefreshStatusLiveData != null ? viewModelRefreshStatusLiveData.getValue() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.liveLayoutManager
                            viewModelLiveLayoutManager = viewModel.liveLayoutManager;
                        }
                        updateLiveDataRegistration(1, viewModelLiveLayoutManager);

                        // A missing model or LiveData leaves the value null, and setLayoutManager
                        // receives that null.
                        if (viewModelLiveLayoutManager != null) {
                            // read viewModel.liveLayoutManager.getValue()
                            viewModelLiveLayoutManagerValue = viewModelLiveLayoutManager.getValue();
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
                            viewModelLiveAdapterValue = viewModelLiveAdapter.getValue();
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
                            viewModelLiveItemDecorationValue = viewModelLiveItemDecoration.getValue();
                        }
                }
        }
        // Values are applied in this order: item decoration, adapter, layout manager, then refresh
        // status. Each is applied only when its group's bits are set in the snapshot.
        if ((dirtyFlags & 0x38L) != 0) {
                com.quamemex.fq.main.base.tools.BindingAdapters.setItemDecoration(this.recyclerView, viewModelLiveItemDecorationValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                com.quamemex.fq.main.base.tools.BindingAdapters.setAdapter(this.recyclerView, viewModelLiveAdapterValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                com.quamemex.fq.main.base.tools.BindingAdapters.setLayoutManager(this.recyclerView, viewModelLiveLayoutManagerValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // Receives 0 whenever no model, LiveData or value was present, because of
                // safeUnbox above.
                com.quamemex.fq.main.base.tools.BindingAdapters.setRefreshStatus(this.smartRefreshLayout, viewModelRefreshStatusLiveDataValue);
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
