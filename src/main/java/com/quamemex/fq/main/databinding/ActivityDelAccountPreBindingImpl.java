/*
 * Supplies the concrete binding for activity_del_account_pre, which has no variables. It maps four
 * view ids to slots 1 through 4 and keeps the root LinearLayout from slot 0 in rootLayout. The
 * private constructor casts those slots in the parent's parameter order. invalidateAll and
 * executeBindings only set and clear a flag, because no view is filled from data.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public class ActivityDelAccountPreBindingImpl extends ActivityDelAccountPreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each slot must stay unique and below the size passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool, 1);
    sViewsWithIds.put(R.id.webView, 2);
    sViewsWithIds.put(R.id.tvNext, 3);
    sViewsWithIds.put(R.id.tvBack, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ActivityDelAccountPreBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the four id-mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityDelAccountPreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the parent's parameters, not the slots: tvBack comes from slot 4 before
    // tvNext from slot 3.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (com.ruffian.library.widget.RTextView) bindings[4]
        , (com.ruffian.library.widget.RTextView) bindings[3]
        , (com.welvoria.git.x5webview.X5WebView) bindings[2]
    );
    // The parent has no field for the root, so it is held here, and its binding tag is cleared
    // after lookup.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Both arguments are ignored, and the method returns true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole pass, and it is what makes hasPendingBindings false again.
      mDirtyFlags = 0;
    }
  }
}
