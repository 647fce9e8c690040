/*
 * Concrete binding for fragment_learn_page that finds its eight views once, at construction, and
 * never updates them afterwards. The public constructor walks the view tree with mapBindings,
 * using the id table from the static block to put each view at a fixed array index. The private
 * constructor then casts those slots into the base class fields. The layout binds no expressions,
 * so the dirty-flag cycle only tracks whether a rebind is pending, and executeBindings just clears
 * it.
 */
package com.quamemex.fq.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.main.R;

public class FragmentLearnPageBindingImpl extends FragmentLearnPageBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, so
    // the indices run from 1 to 7 and the array size passed to mapBindings is 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status, 1);
    sViewsWithIds.put(R.id.tvModeSwitch, 2);
    sViewsWithIds.put(R.id.tvLearnNote, 3);
    sViewsWithIds.put(R.id.tvLearnHistory, 4);
    sViewsWithIds.put(R.id.tvLearnAsk, 5);
    sViewsWithIds.put(R.id.msv, 6);
    sViewsWithIds.put(R.id.vp, 7);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentLearnPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentLearnPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[6]
        , (android.view.View) bindings[1]
        , (com.ruffian.library.widget.RTextView) bindings[5]
        , (com.ruffian.library.widget.RTextView) bindings[4]
        , (com.ruffian.library.widget.RTextView) bindings[3]
        , (com.ruffian.library.widget.RTextView) bindings[2]
        , (com.welvoria.ll.git.base_logic.widget.SViewPager) bindings[7]
        );
    // The root LinearLayout has no field in the base class, so it is kept here. Its plain tag is
    // cleared, and setRootTag then records this binding on the root so a later bind call can find
    // it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this layout has. Setting it marks a rebind as pending until
      // executeBindings runs.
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
    // There are no expressions to evaluate, so a pass only resets the flags. After that,
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
