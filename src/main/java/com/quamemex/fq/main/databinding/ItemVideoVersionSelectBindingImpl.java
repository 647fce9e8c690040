/*
 * Concrete binding for the version row. A dirty-flag word records what changed: setData and
 * invalidateAll set bits and call requestRebind, and executeBindings later reads and clears the
 * flags under the object's lock, then writes versionName into desp. No observable fields are
 * tracked, so onFieldChange never schedules work.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quamemex.fq.main.BR;
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean;

public class ItemVideoVersionSelectBindingImpl extends ItemVideoVersionSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: data changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;

  public ItemVideoVersionSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has two slots: index 0 is the root ConstraintLayout and index 1 is the desp
    // TextView, both found by their binding tags because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemVideoVersionSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    this.allBg.setTag(null);
    this.desp.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setData(@Nullable CourseVersionsBean Data) {
      this.mData = Data;
      synchronized(this) {
      mDirtyFlags |= (long) 1;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.data == variableId) {
          // A value of any other type throws ClassCastException here.
          setData((CourseVersionsBean) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = (long) 2;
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
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
          // Copying the flags and zeroing them under the lock means a setData on another thread
          // sets a fresh bit that the next pass sees instead of losing it.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      CourseVersionsBean data = mData;
      String dataVersionName = null;
      // Mask 3 covers both bits. For example, invalidateAll gives 2 and a later setData makes it
      // 3; either nonzero result rewrites the text. A null bean writes null, which clears the
      // text.
      if ((dirtyFlags & (long) 3) != 0) {
          if (data != null) {
              dataVersionName = data.versionName;
          }
          TextViewBindingAdapter.setText(this.desp, dataVersionName);
      }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
