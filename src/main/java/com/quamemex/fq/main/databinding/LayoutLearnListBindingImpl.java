/*
 * Concrete binding for the learn list. A static table assigns the six ids to slots 1 to 6, and
 * mapBindings fills a seven-slot array with the root CoordinatorLayout in slot 0. The constructor
 * then casts the slots into the base fields. There are no variables, so rebind passes only clear
 * the dirty flag.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quamemex.fq.main.R;

public class LayoutLearnListBindingImpl extends LayoutLearnListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Adding a view means adding an entry here, raising the slot count 7 passed to mapBindings,
    // and adding a matching cast in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.view_learn_top_tab, 2);
    sViewsWithIds.put(R.id.tv_learn_top_content1, 3);
    sViewsWithIds.put(R.id.tvLearnLast, 4);
    sViewsWithIds.put(R.id.view_next, 5);
    sViewsWithIds.put(R.id.rv, 6);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public LayoutLearnListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutLearnListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.rv maps to 6, so rv gets bindings[6]; R.id.appBar maps to 1, so appBar
    // gets bindings[1].
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[4],
        (TextView) bindings[3], (View) bindings[2], (View) bindings[5]);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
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
        // This is true from construction until the first executeBindings, because invalidateAll
        // sets 1 and only executeBindings resets it.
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
