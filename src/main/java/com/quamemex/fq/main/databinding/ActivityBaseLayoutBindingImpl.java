/*
 * Implements the base layout binding: mapBindings fills an 11-slot array using the static id
 * table, the constructor wires those slots into the parent's fields, and dirty flags decide when
 * executeBindings runs, which forwards pending work into any stub already inflated.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quamemex.fq.main.BR;
import com.quamemex.fq.main.R;
import com.quamemex.fq.main.base.model.BaseCommViewModel;

public class ActivityBaseLayoutBindingImpl extends ActivityBaseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the bindings array; slot 0 holds the root, cast to LinearLayout
        // as pageRoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.left_icon, 2);
        sViewsWithIds.put(R.id.left_text, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.right_text, 5);
        sViewsWithIds.put(R.id.right_icon, 6);
        sViewsWithIds.put(R.id.frame_layout, 7);
        sViewsWithIds.put(R.id.empty_view_stub, 8);
        sViewsWithIds.put(R.id.error_view_sub, 9);
        sViewsWithIds.put(R.id.loading_view_stub, 10);
    }

    /**
     * Passes 11 slots, the root plus these ten ids, and no included layouts.
     */
    public ActivityBaseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBaseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[8])
            , new ViewStubProxy((ViewStub) bindings[9])
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[10])
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            );
        // Links each stub proxy to this binding so a layout inflated from the stub can be tied
        // back to it.
        this.emptyViewStub.setContainingBinding(this);
        this.errorViewSub.setContainingBinding(this);
        this.loadingViewStub.setContainingBinding(this);
        // Clears the root's tag before setRootTag stores this binding on root.
        this.pageRoot.setTag(null);
        setRootTag(root);
        // Marks state dirty and schedules a first bind; this runs after the mDirtyFlags
        // initializer, so 0x2 replaces the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the baseVm id is accepted; any other id leaves state unchanged and returns false.
        if (BR.baseVm == variableId) {
            setBaseVm((BaseCommViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBaseVm(@Nullable BaseCommViewModel BaseVm) {
        // Stores the model only; it sets no dirty flag and requests no rebind, since
        // executeBindings never reads it.
        this.mBaseVm = BaseVm;
    }

    /**
     * No observable fields are tracked, given the local field count of 0, so this never asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the work, so a change made during the bind marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        if ((emptyViewStub.getBinding()) != null) {
            executeBindingsOn(emptyViewStub.getBinding());
        }
        if ((errorViewSub.getBinding()) != null) {
            executeBindingsOn(errorViewSub.getBinding());
        }
        if ((loadingViewStub.getBinding()) != null) {
            executeBindingsOn(loadingViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
