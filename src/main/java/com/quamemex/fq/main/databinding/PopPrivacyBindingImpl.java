/*
 * Concrete binding for pop_privacy. The public constructor finds the root RFrameLayout and the
 * five views with ids in one pass; the private constructor hands those views to the superclass in
 * its parameter order and then queues a rebind. There are no variables, so each rebind only clears
 * the dirty flag.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;
import com.welvoria.git.x5webview.X5WebView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public class PopPrivacyBindingImpl extends PopPrivacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are positions in the bindings array, and the constructor reads them back by
        // the same numbers, so changing a slot here means changing its cast there too.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.tvSpanny, 3);
        sViewsWithIds.put(R.id.tvCancel, 4);
        sViewsWithIds.put(R.id.tvConfirm, 5);
    }
    @NonNull
    private final RFrameLayout mboundView0;

    public PopPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is one root slot plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PopPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered: slot 4 (tvCancel) goes first and slot 1 (tvTitle) fourth, which
        // matches the superclass parameter order rather than the slot numbers.
        super(bindingComponent, root, 0
            , (RTextView) bindings[4]
            , (RTextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (X5WebView) bindings[2]
            );
        this.mboundView0 = (RFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it only makes hasPendingBindings report work until
                // the next pass.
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
        // There is nothing to update, so clearing the flag is what ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending before its first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
