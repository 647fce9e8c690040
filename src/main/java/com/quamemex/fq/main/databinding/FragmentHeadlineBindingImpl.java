/*
 * Resolves the headline layout's views by id into slots and hands them to the parent class. The
 * layout has no expressions, includes or variables, so a rebind does nothing beyond clearing the
 * dirty state. mDirtyFlags still tracks one invalidation flag, so hasPendingBindings reports a
 * pending pass until executeBindings has run.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quamemex.fq.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHeadlineBindingImpl extends FragmentHeadlineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has no included layouts.
    sIncludes = null;
    // The views with ids take slots 1 to 7, and slot 0 is the root ConstraintLayout, giving 8
    // slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.left_icon, 2);
    sViewsWithIds.put(R.id.left_icon_click, 3);
    sViewsWithIds.put(R.id.title_name, 4);
    sViewsWithIds.put(R.id.search, 5);
    sViewsWithIds.put(R.id.category_level1, 6);
    sViewsWithIds.put(R.id.viewpager, 7);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentHeadlineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentHeadlineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observables are watched, since nothing in the layout is bound to data.
    super(bindingComponent, root, 0
        , (MagicIndicator) bindings[6]
        , (ImageView) bindings[2]
        , (View) bindings[3]
        , (ImageView) bindings[5]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[4]
        , (ViewPager) bindings[7]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This sets the single flag, so hasPendingBindings returns true until the first
    // executeBindings.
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
    // No variables are declared, so nothing is stored and true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no watched fields the switch has no cases, so every change reports false.
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    // This only takes and clears the flags under the lock, because there are no views to update.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
