/*
 * Supplies the concrete binding for activity_del_account, which has no variables. It maps seven
 * view ids to slots 1 through 7 and keeps the root LinearLayout from slot 0 in rootLayout. The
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

public class ActivityDelAccountBindingImpl extends ActivityDelAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must stay unique and below the size passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tool, 1);
    sViewsWithIds.put(R.id.etPhone, 2);
    sViewsWithIds.put(R.id.tvPhoneNoUse, 3);
    sViewsWithIds.put(R.id.etCode, 4);
    sViewsWithIds.put(R.id.tvGetCode, 5);
    sViewsWithIds.put(R.id.etValidateTip, 6);
    sViewsWithIds.put(R.id.tvDelAccount, 7);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ActivityDelAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the seven id-mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityDelAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the parent's parameters, not the slots: etCode comes first from slot 4,
    // and tool from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (com.ruffian.library.widget.RTextView) bindings[7]
        , (com.ruffian.library.widget.RTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
    );
    // The parent has no field for the root, so it is kept here, and its binding tag is cleared
    // once lookup is done.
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
    boolean variableSet = true;
    // Both arguments are ignored, and the method returns true for every id.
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
