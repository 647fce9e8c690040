/*
 * Data-binding implementation for a layout whose root is an RFrameLayout holding an included
 * item_pop_tool layout, exposed as layoutPlace, and the rvOpts RecyclerView. It declares no
 * variables of its own. Its only binding work is keeping layoutPlace bound, so invalidation, the
 * lifecycle owner and pending-binding checks are all forwarded to the included binding.
 */
package com.welvoria.ll.git.base_logic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvoria.ll.git.base_logic.BR;
import com.welvoria.ll.git.base_logic.R;

public class PopToolBindingImpl extends PopToolBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three views are mapped: the root's item_pop_tool include lands its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"item_pop_tool"},
            new int[] {1},
            new int[] {R.layout.item_pop_tool});
        sViewsWithIds = new SparseIntArray();
        // rvOpts has no expressions; it is mapped to slot 2 only so it can be exposed as a field.
        sViewsWithIds.put(R.id.rvOpts, 2);
    }
    @NonNull
    private final com.ruffian.library.widget.RFrameLayout mboundView0;

    public PopToolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopToolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; field 0 is layoutPlace, watched in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.welvoria.ll.git.base_logic.databinding.ItemPopToolBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Makes layoutPlace a child binding so it is rebound together with this one.
        setContainedBinding(this.layoutPlace);
        this.mboundView0 = (com.ruffian.library.widget.RFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation; the included binding is invalidated as well
                // before a rebind is scheduled.
                mDirtyFlags = 0x2L;
        }
        layoutPlace.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending while this binding has dirty bits or the included one has its own.
        if (layoutPlace.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is ignored and the call still reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPlace.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPlace((com.welvoria.ll.git.base_logic.databinding.ItemPopToolBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPlace(com.welvoria.ll.git.base_logic.databinding.ItemPopToolBinding LayoutPlace, int fieldId) {
        // Only a whole-binding change (BR._all) from layoutPlace sets bit 0 and counts as handled;
        // other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so a change arriving during the
            // rebind sets fresh bits.
            mDirtyFlags = 0;
        }
        // Nothing of its own to bind; this runs the included binding's pending work.
        executeBindingsOn(layoutPlace);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): LayoutPlace
        flag 1 (0x2L): null
    flag mapping end*/
}
