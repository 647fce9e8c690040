/*
 * Concrete binding for the download manager layout; it forwards the view model's observable
 * loadingState into the included loading-state binding. The constructor uses mapBindings to build
 * a 4-slot array, where slot 1 is the included binding described in sIncludes and slots 2 and 3
 * are found by id. Four dirty bits stand for the included binding, the ObservableInt, the view
 * model and a full invalidation. setViewmodel and the ObservableInt's change callback set bits and
 * ask for a rebind. executeBindings then re-registers on the current loadingState, reads its
 * value, calls setState on the included binding and runs that binding's own pending work.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;

public class FragmentDownloadManagerBindingImpl extends FragmentDownloadManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 4 slots; the include inside the root, slot 0, uses the loading_state layout
        // and is stored as slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"loading_state"}
            , new int[] {1}
            , new int[] {R.layout.loading_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.rv_my_video, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDownloadManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 is the highest slot index, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: field 0 is the included binding and field 1 is the view model's
        // ObservableInt, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.quamemex.fq.main.databinding.LoadingStateBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.quamemex.fq.main.widget.TitleView) bindings[2]
            );
        // Registers the included binding as a child of this one, so its rebinding runs through
        // executeBindingsOn in this binding's pass.
        setContainedBinding(this.loadingStatus);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit and also invalidates the child, so both
                // redraw on the next pass.
                mDirtyFlags = 0x8L;
        }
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
        // Pending work in the included binding also counts as pending for this binding.
        if (loadingStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is recognised; other ids return false, and a wrong type fails the
        // cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.quamemex.fq.main.ui.download.viewmodel.DownloadManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.quamemex.fq.main.ui.download.viewmodel.DownloadManagerViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 records a new view model, which executeBindings needs in order to move its
            // listener to the new loadingState.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so anything it observes follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateRegistration, or 0 for the contained
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingStatus((com.quamemex.fq.main.databinding.LoadingStateBinding) object, fieldId);
            case 1 :
                return onChangeViewmodelLoadingState((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingStatus(com.quamemex.fq.main.databinding.LoadingStateBinding LoadingStatus, int fieldId) {
        // Only whole-object change notifications count.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLoadingState(androidx.databinding.ObservableInt ViewmodelLoadingState, int fieldId) {
        // ObservableInt.set notifies with BR._all, so every value change sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamemex.fq.main.ui.download.viewmodel.DownloadManagerViewModel viewmodel = mViewmodel;
        int viewmodelLoadingStateGet = 0;
        androidx.databinding.ObservableInt viewmodelLoadingState = null;

        // The mask 0xe combines 0x2, 0x4 and 0x8; for example, setViewmodel leaves 0x4, and 0x4 &
        // 0xe is nonzero, so the state is re-read, while a change in the child alone (0x1) skips
        // this step.
        if ((dirtyFlags & 0xeL) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.loadingState
                        viewmodelLoadingState = viewmodel.loadingState;
                    }
                    // Moves field 1's listener to the current ObservableInt; when it is null, the
                    // old listener is only removed.
                    updateRegistration(1, viewmodelLoadingState);


                // A null view model or loadingState leaves the value at 0, and 0 is what setState
                // receives.
                if (viewmodelLoadingState != null) {
                    // read viewmodel.loadingState.get()
                    viewmodelLoadingStateGet = viewmodelLoadingState.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.loadingStatus.setState(viewmodelLoadingStateGet);
        }
        // Runs the child's pending bindings on every pass, even when none of this binding's own
        // bits were set.
        executeBindingsOn(loadingStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingStatus
        flag 1 (0x2L): viewmodel.loadingState
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
