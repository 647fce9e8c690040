/*
 * Concrete binding for the update screen. A static table maps twelve view ids to array slots, and
 * mapBindings fills a thirteen-slot array by walking the view tree. The private constructor then
 * casts each slot into the base class's fields and keeps the root ConstraintLayout separately.
 * With no variables, executeBindings only resets the flag set by invalidateAll.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public class LayoutFragmentUpdateBindingImpl extends LayoutFragmentUpdateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers run from 1 to 12 and slot 0 is reserved for the root. Adding a view means
    // adding an entry here, raising the count 13 passed to mapBindings, and adding a matching cast
    // in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.left_icon, 2);
    sViewsWithIds.put(R.id.left_icon_click, 3);
    sViewsWithIds.put(R.id.title_name, 4);
    sViewsWithIds.put(R.id.view_logo, 5);
    sViewsWithIds.put(R.id.app_title, 6);
    sViewsWithIds.put(R.id.tv_version, 7);
    sViewsWithIds.put(R.id.progress, 8);
    sViewsWithIds.put(R.id.tv_progress, 9);
    sViewsWithIds.put(R.id.tv_next, 10);
    sViewsWithIds.put(R.id.tv_bottom1, 11);
    sViewsWithIds.put(R.id.tv_bottom2, 12);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutFragmentUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private LayoutFragmentUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices follow the table. For example, R.id.app_title maps to 6, so appTitle receives
    // bindings[6], and R.id.title_bar maps to 1, so titleBar receives bindings[1].
    super(bindingComponent, root, 0, (TextView) bindings[6], (ImageView) bindings[2], (View) bindings[3],
        (ProgressBar) bindings[8], (RelativeLayout) bindings[1], (TextView) bindings[4],
        (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[9],
        (TextView) bindings[7], (View) bindings[5]);
    // The root sits in slot 0 and is stored here because the base class has no field for it; its
    // binding tag is then cleared.
    this.mboundView0 = (ConstraintLayout) bindings[0];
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
    // Any id is reported as set although nothing is stored, since the layout has no variables.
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
