/*
 * Concrete binding for the answer-record layout. The static table assigns the toolbar, tab strip
 * and pager to slots 1 to 3, and mapBindings fills a 4-slot array whose slot 0 is the root
 * LinearLayout. The private constructor casts those slots into the parent's fields. With no
 * variables or observed fields, the remaining overrides only track whether a rebind is pending.
 */
package com.quamemex.fq.question.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quamemex.fq.question.R;

public class ActivityAnswerRecordBindingImpl extends ActivityAnswerRecordBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    // Maps view ids to their slot in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool, 1);
        sViewsWithIds.put(R.id.stl, 2);
        sViewsWithIds.put(R.id.vpRecord, 3);
    }

    public ActivityAnswerRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three mapped views plus the root in slot 0 give the count of 4; the count must grow with
        // any new id'd view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAnswerRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slots: stl comes from slot 2 and
        // the toolbar from slot 1, matching the table above.
        super(bindingComponent, root, 0, (SlidingTabLayout) bindings[2], (Toolbar) bindings[1], (ViewPager) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-bits value set just above with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because a local field count of 0 means no fields are observed.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Only clears the pending marker, since no view values depend on data.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
