/*
 * Finds the two views of fragment_replay_chapter, the root ConstraintLayout through its layout tag
 * and the list by id, and passes them to the parent. The viewmodel variable is accepted and
 * stored, but no view reads it, so neither setting it nor invalidating updates any view;
 * executeBindings only clears the pending flags.
 */
package com.quamemex.fq.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamemex.fq.main.BR;

public class FragmentReplayChapterBindingImpl extends FragmentReplayChapterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is found by id; slot 0, the root, comes from its tag.
        sViewsWithIds.put(com.quamemex.fq.main.R.id.listView, 1);
    }
    private long mDirtyFlags = -1L;
    public FragmentReplayChapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentReplayChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list is passed before the root because that is the parent constructor's order, even
        // though the root sits in slot 0.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks full invalidation and keeps hasPendingBindings true until the next
                // pass runs.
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
        // Any id other than BR.viewmodel is refused by returning false.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.quamemex.fq.main.video.viewmodel.RePlayChapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.quamemex.fq.main.video.viewmodel.RePlayChapterViewModel Viewmodel) {
        // Only stores the value: no dirty bit or rebind follows, since no binding reads it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // Clears the flags; there are no view updates to perform.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
