package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public class FragmentBaseLayoutBindingImpl extends FragmentBaseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four ids take slots 1 to 4 after the root at 0, so the count passed to mapBindings is 5.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view_stub, 1);
        sViewsWithIds.put(R.id.error_view_sub, 2);
        sViewsWithIds.put(R.id.frameLayout, 3);
        sViewsWithIds.put(R.id.loadingViewStubNew, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBaseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBaseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each ViewStub slot is wrapped in a new ViewStubProxy before super stores it. A view in
        // one of those slots that is not a ViewStub throws ClassCastException.
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.widget.FrameLayout) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        // The proxies are linked to this binding so that a later stub inflation uses this
        // binding's component. This must come after super, which sets the fields.
        this.emptyViewStub.setContainingBinding(this);
        this.errorViewSub.setContainingBinding(this);
        this.loadingViewStubNew.setContainingBinding(this);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial all-ones flags become 0x1, and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
