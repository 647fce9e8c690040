/*
 * Implements the download manager detail binding. It maps the inflated views into fixed slots,
 * watches five observable sources on the view model and the included loading layout, and pushes
 * their values into the views. Each change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, rereads only the model parts the bits cover,
 * and updates only the views that depend on them. Setting a model sets a bit that covers every
 * part, and invalidateAll sets one that forces a full pass, including the included layout.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.tools.BindingAdapters;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.ui.download.viewmodel.DownloadManagerViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FragmentDownloadManagerDetailBindingImpl extends FragmentDownloadManagerDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are thirteen slots in total. Slot 0 is the root, and it holds the loading_state
    // include, which is placed in slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
            new String[] {"loading_state"},
            new int[] {6},
            new int[] {R.layout.loading_state});
    sViewsWithIds = new SparseIntArray();
    // Views that have ids but no expressions fill slots 7 to 12. Slots 1 to 5 are the bound views,
    // which are found by their tags.
    sViewsWithIds.put(R.id.back, 7);
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(R.id.refreshLayout, 9);
    sViewsWithIds.put(R.id.file_recycler, 10);
    sViewsWithIds.put(R.id.llCheckAll, 11);
    sViewsWithIds.put(R.id.file_delete, 12);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentDownloadManagerDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentDownloadManagerDetailBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 5 is the number of watched observables and matches local field ids 0 to 4 in
    // onFieldChange. The view arguments must stay in the order the parent constructor declares.
    super(bindingComponent, root, 5
        , (ImageView) bindings[7]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[2]
        , (MaterialButton) bindings[3]
        , (TextView) bindings[12]
        , (RecyclerView) bindings[10]
        , (LinearLayout) bindings[11]
        , (LoadingStateBinding) bindings[6]
        , (SmartRefreshLayout) bindings[9]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        );
    // Clearing the tags that marked the bound views during lookup leaves those tags free for other
    // use.
    this.checkAll.setTag(null);
    this.deleteBg.setTag(null);
    this.done.setTag(null);
    this.downloadMore.setTag(null);
    // Links the included binding to this one as its container, so a rebind that the include
    // requests is routed through this binding.
    setContainedBinding(this.loadingStatus);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.save.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 6 is part of every mask tested in executeBindings, so the next pass rereads all
        // model fields and rewrites every bound view.
        mDirtyFlags = 0x40L;
    }
    // The include is invalidated as well, and its pending work is counted by hasPendingBindings
    // below.
    loadingStatus.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (loadingStatus.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewmodel == variableId) {
      setViewmodel((DownloadManagerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable DownloadManagerViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Flag 5 is also part of every mask. A new model, or null, therefore rereads all fields and
      // moves each observable registration onto the new model's objects.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewmodel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the include observes LiveData with the same owner, because LiveData changes are
    // not observed without an owner.
    loadingStatus.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids are the slot numbers given to updateRegistration and updateLiveDataRegistration in
    // executeBindings. Slot 2 is the loading include.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelSelectedAll((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewmodelIsShown((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeLoadingStatus((LoadingStateBinding) object, fieldId);
      case 3 :
        return onChangeViewmodelDownloadResourcesInCategorys((LiveData<List<NewAliVodDownloadResource>>) object, fieldId);
      case 4 :
        return onChangeViewmodelLoadingState((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelSelectedAll(ObservableBoolean ViewmodelSelectedAll, int fieldId) {
    // Only a whole-object change id sets the bit. Any other property id is ignored and reports no
    // change, which is the same in the four handlers below.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelIsShown(ObservableBoolean ViewmodelIsShown, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingStatus(LoadingStateBinding LoadingStatus, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelDownloadResourcesInCategorys(LiveData<List<NewAliVodDownloadResource>> ViewmodelDownloadResourcesInCategorys, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelLoadingState(ObservableInt ViewmodelLoadingState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives while the views are
    // being updated sets new bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedAll = false;
    boolean viewmodelIsNotShownAndHasResources = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShown = false;
    boolean viewmodelIsNotShown = false;
    DownloadManagerViewModel viewmodel = mViewmodel;
    int androidxDatabindingViewDataBindingSafeUnboxViewmodelLoadingState = 0;
    List<NewAliVodDownloadResource> downloadResourcesInCategorysGetValue = null;

    // 0x7b covers flags 0, 1, 3, 4, 5 and 6. Flag 2, which belongs to the include, starts no model
    // read here.
    if ((dirtyFlags & 0x7bL) != 0) {


        // Each inner mask is its field's bit plus flags 5 and 6. Each view-update mask below is a
        // subset of one of these, so a value is always read in the same pass before it is written
        // to a view.
        if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean viewmodelSelectedAll = null;
                if (viewmodel != null) {
                    // read viewmodel.selectedAll
                    viewmodelSelectedAll = viewmodel.selectedAll;
                }
                // Re-registering drops the listener on any previous observable. With a null model
                // the slot is emptied and the value stays false.
                updateRegistration(0, viewmodelSelectedAll);

                if (viewmodelSelectedAll != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedAll = viewmodelSelectedAll.get();
                }
        }
        if ((dirtyFlags & 0x6aL) != 0) {
                ObservableBoolean viewmodelIsShown = null;
                LiveData<List<NewAliVodDownloadResource>> viewmodelDownloadResourcesInCategorys = null;
                if (viewmodel != null) {
                    // read viewmodel.isShown
                    viewmodelIsShown = viewmodel.isShown;
                    // read viewmodel.downloadResourcesInCategorys
                    viewmodelDownloadResourcesInCategorys = viewmodel.getDownloadResourcesInCategorys();
                }
                updateRegistration(1, viewmodelIsShown);
                // The LiveData's current value is read here. Later changes to it start a rebind
                // only when a lifecycle owner has been set.
                updateLiveDataRegistration(3, viewmodelDownloadResourcesInCategorys);

                if (viewmodelIsShown != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShown = viewmodelIsShown.get();
                }
                // A null LiveData or a null value counts as size 0, which makes the combined flag
                // false. For example, isShown false with 3 items gives true; isShown true, or 0
                // items, gives false.
                if (viewmodelDownloadResourcesInCategorys != null) {
                    downloadResourcesInCategorysGetValue = viewmodelDownloadResourcesInCategorys.getValue();
                }


                // read !viewmodel.isShown
                viewmodelIsNotShown = !androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShown;
                // read !viewmodel.isShown && downloadResourcesInCategorys.getValue().size() > 0
                viewmodelIsNotShownAndHasResources = viewmodelIsNotShown & (downloadResourcesInCategorysGetValue != null ? downloadResourcesInCategorysGetValue.size() : 0) > 0;
        }
        if ((dirtyFlags & 0x70L) != 0) {
                ObservableInt viewmodelLoadingState = null;
                if (viewmodel != null) {
                    // read viewmodel.loadingState
                    viewmodelLoadingState = viewmodel.loadingState;
                }
                updateRegistration(4, viewmodelLoadingState);

                if (viewmodelLoadingState != null) {
                    // A null model or observable leaves the state at 0.
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelLoadingState = viewmodelLoadingState.get();
                }
        }
    }
    if ((dirtyFlags & 0x61L) != 0) {

        BindingAdapters.setSelect(this.checkAll, androidxDatabindingViewDataBindingSafeUnboxViewmodelSelectedAll);
    }
    // deleteBg and done follow isShown, while downloadMore gets its inverse, so the two groups
    // always receive opposite values.
    if ((dirtyFlags & 0x62L) != 0) {

        BindingAdapters.showHide(this.deleteBg, androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShown);
        BindingAdapters.showHide(this.done, androidxDatabindingViewDataBindingSafeUnboxViewmodelIsShown);
        BindingAdapters.showHide(this.downloadMore, viewmodelIsNotShown);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // Only the include's variable is set here. The include's pending bindings are applied by
        // executeBindingsOn at the end of this pass.
        this.loadingStatus.setState(androidxDatabindingViewDataBindingSafeUnboxViewmodelLoadingState);
    }
    // This runs on an isShown change, a list change or a new model, since save depends on both
    // values.
    if ((dirtyFlags & 0x6aL) != 0) {

        BindingAdapters.showHide(this.save, viewmodelIsNotShownAndHasResources);
    }
    // Runs the include's bindings within the same pass, so the include is updated even though flag
    // 2 drives no view here.
    executeBindingsOn(loadingStatus);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.selectedAll
      flag 1 (0x2L): viewmodel.isShown
      flag 2 (0x4L): loadingStatus
      flag 3 (0x8L): viewmodel.downloadResourcesInCategorys
      flag 4 (0x10L): viewmodel.loadingState
      flag 5 (0x20L): viewmodel
      flag 6 (0x40L): null
    flag mapping end*/
}
