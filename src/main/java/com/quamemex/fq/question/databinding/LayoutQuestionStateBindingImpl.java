/*
 * Implements the state-layout binding. mapBindings fills a five-slot array: slot 0 is the root
 * LinearLayout, also kept as llRoot, and slots 1 to 4 are the views found by id. No variables or
 * observed fields exist, so the dirty flag only tracks whether a pass is outstanding. Inside the
 * question-library layout, the containing binding drives its invalidation, its pending checks and
 * its pass.
 */
package com.quamemex.fq.question.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quamemex.fq.question.R;

@SuppressWarnings({"generated","callSuper"})
public class LayoutQuestionStateBindingImpl extends LayoutQuestionStateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No nested includes exist inside this layout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_err_img, 1);
    sViewsWithIds.put(R.id.tvStateTip, 2);
    sViewsWithIds.put(R.id.tvStateSubTip, 3);
    sViewsWithIds.put(R.id.tvBtnOpt, 4);
  }

  public LayoutQuestionStateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus four ids, so index 4 is the highest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutQuestionStateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // llRoot is slot 0, the root itself, so no extra root field is kept here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (com.ruffian.library.widget.RTextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the marker tag on the root after mapping; setRootTag then attaches this binding to
    // the root.
    this.llRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 alone stands for the whole layout.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to evaluate. Clearing ends the pending state, which the containing binding's
      // hasPendingBindings also reads.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
