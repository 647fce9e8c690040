/*
 * Maps a single Integer state onto four show flags for the loading_state views: 1 selects the
 * loading view, 3 the empty view, 4 the error view, and 2 turns off the root's own flag. setState
 * stores the value, sets dirty bit 0x1, notifies observers of BR.state and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock.
 * When either bit is set, it computes the four booleans and passes each one, with its view, to
 * BindingAdapters.showHide.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.tools.BindingAdapters;

public class LoadingStateBindingImpl extends LoadingStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 3 of the bindings array; slot 0 is the root, so mapBindings is
        // given 4.
        sViewsWithIds.put(R.id.empty_view_stub, 1);
        sViewsWithIds.put(R.id.error_view_sub, 2);
        sViewsWithIds.put(R.id.loading_view_stub, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LoadingStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass. mState is still null, so it reads as 0: all three child flags
        // come out false and the root flag comes out true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1, but bit 0x2 alone already
                // triggers the full recomputation.
                mDirtyFlags = 0x2L;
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
        // Only BR.state is accepted; any other id returns false. The cast throws if variable is
        // not an Integer.
        if (BR.state == variableId) {
            setState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable Integer State) {
        this.mState = State;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setState that arrives during the pass
        // marks a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer state = mState;

        boolean stateBooleanBoxValue = false;
        boolean stateBooleanBoxValue1 = false;
        boolean stateBooleanBoxValue2 = false;
        boolean stateBooleanBoxValue3 = false;

        // The mask 0x3 covers both bits, so either a new state or invalidateAll recomputes all
        // four flags.
        if ((dirtyFlags & 0x3L) != 0) {

                // read state == 3
                stateBooleanBoxValue = java.lang.Boolean.valueOf(ViewDataBinding.safeUnbox(state) == 3);
                // read state == 1
                stateBooleanBoxValue1 = java.lang.Boolean.valueOf(ViewDataBinding.safeUnbox(state) == 1);
                // read state == 4
                stateBooleanBoxValue2 = java.lang.Boolean.valueOf(ViewDataBinding.safeUnbox(state) == 4);
                // read state == 2
                stateBooleanBoxValue3 = java.lang.Boolean.valueOf(ViewDataBinding.safeUnbox(state) == 2);

                // read !(state == 2)
                stateBooleanBoxValue3 = !stateBooleanBoxValue3;
        }
        // Example: state 3 gives empty true, error false, loading false and root true. State 2
        // gives false for all four. Null unboxes to 0, which gives false for the children and true
        // for the root.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.showHide(this.emptyViewStub, stateBooleanBoxValue);
            BindingAdapters.showHide(this.errorViewSub, stateBooleanBoxValue2);
            BindingAdapters.showHide(this.loadingViewStub, stateBooleanBoxValue1);
            BindingAdapters.showHide(this.mboundView0, stateBooleanBoxValue3);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
