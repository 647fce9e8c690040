/*
 * Binds a RelativeLayout root that holds a refresh layout, a RecyclerView and a ViewStub, and
 * declares no variables. The public constructor collects the views by id into an array. The
 * private constructor hands those views to the superclass, registers the stub proxy and schedules
 * a full rebind. Each rebind only clears the dirty flag and, once the stub has been inflated, runs
 * the stub's own binding in the same pass.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.quamemex.fq.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnExpandFragmentBindingImpl extends LearnExpandFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, and slot 0 is kept for the root, which
        // is why mapBindings is given a size of 4.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycle_learn_expand_content, 2);
        sViewsWithIds.put(R.id.empty_view_stub, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LearnExpandFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LearnExpandFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[3])
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        // Lets the proxy attach its inflated layout's binding to this one, so executeBindings can
        // reach it later.
        this.emptyViewStub.setContainingBinding(this);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, so plain assignment loses nothing
                // that OR-ing would keep.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock the writers use, so a concurrent invalidateAll
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The stub's binding is null until the stub is inflated, so nothing is forwarded before
        // then.
        if (emptyViewStub.getBinding() != null) {
            executeBindingsOn(emptyViewStub.getBinding());
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
