/*
 * Concrete binding for the border scroll layout. It has no variables or expressions, so
 * executeBindings only clears the dirty flag that invalidateAll set, and a rebind pass writes
 * nothing to the view. hasPendingBindings reads that flag under the same lock.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutBgBorderTvPlayBindingImpl extends LayoutBgBorderTvPlayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public LayoutBgBorderTvPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, holding the HorizontalScrollView at index 0, which is also the layout's root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private LayoutBgBorderTvPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (HorizontalScrollView) bindings[0]);
    // Clearing the binding tag after lookup leaves the view's tag free for other code.
    this.hsvBorder.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
      synchronized (this) {
          mDirtyFlags = 0;
      }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing, since this layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = (long) 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != (long) 0) {
                return true;
            }
        }
        return false;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
